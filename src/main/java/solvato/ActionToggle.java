package solvato;

import java.awt.event.ItemEvent;

/**
 * The resonance on/off button of a mixer channel. Its mode (1 = on, 0 = off) goes to the
 * registered ButtonModeListeners, e.g. the LEDs of a MIDI controller.
 */
public final class ActionToggle extends ParameterizedControl {

    private MixerSkinPanel channel;

    public ActionToggle(SoundPlayer player, MixerSkinPanel channel) {
        super(player, "mixer,b_resonance_on_off", "");
        this.channel = channel;

        initControl("mixer,togglebutton", "resonance_on_off");
    }

    public final void itemStateChanged(ItemEvent e) {
        controller.setResonance(e.getStateChange() == ItemEvent.SELECTED, channel.getBoostKnob().getValue());
        if (isSelected()) setImageMode(1);
        else setImageMode(2);
    }

    /**
     * Passes the state of the button to the channel.
     */
    public final void init() {
        controller.setResonance(isSelected(), channel.getBoostKnob().getValue());
    }

    public final void reset() {
        controller.setResonance(false, channel.getBoostKnob().getValue());
        setSelected(false);
    }
}
