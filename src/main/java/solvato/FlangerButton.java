/*
 * Toggle that switches a deck's flanger, sending the on/off state together with the channel's
 * current high-knob value to the controller on every change.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class FlangerButton extends ParameterizedControl {

    private MixerSkinPanel channel;

    public FlangerButton(SoundPlayer player, MixerSkinPanel channel) {
        super(player, "mixer,b_flanger_on_off", "");
        this.channel = channel;

        // the right mouse button switches the flanger on only while it is held
        addMouseListener(new FlangerMouseListener(this));

        // Per-deck key, e.g. deck 1 gives p1_flanger_on.
        stateKey =  "p" + player.getDeckIndex() + "_flanger_on";

        initControl("mixer,togglebutton", "flanger_on_off");
    }

    public final void itemStateChanged(ItemEvent e) {
        // Image mode 1 shows the on look, 2 the off look.
        controller.setFlanger(e.getStateChange() == ItemEvent.SELECTED, channel.getHighKnob().getValue());
        if (isSelected()) setImageMode(1);
        else setImageMode(2);
    }

    public final void resetFlanger() {
        controller.setFlanger(false, channel.getHighKnob().getValue());
        // setSelected fires a second item event only if the button was selected, which repeats the
        // off call and sets the off image.
        setSelected(false);
    }

    /**
     * Passes the state of the button to the channel.
     */
    public final void init() {
        controller.setFlanger(isSelected(), channel.getHighKnob().getValue());
    }

    public final void reset() {
        resetFlanger();
    }

    public final void refresh() {
        repaint();
    }

}
