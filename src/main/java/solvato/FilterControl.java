package solvato;

import java.awt.event.ItemEvent;

/**
 * The cutoff on/off button of a mixer channel. Its mode (1 = on, 0 = off) goes to the
 * registered ButtonModeListeners, e.g. the LEDs of a MIDI controller.
 */
public final class FilterControl extends ParameterizedControl {

    private MixerSkinPanel channel;

    public FilterControl(SoundPlayer player, MixerSkinPanel channel) {
        super(player, "mixer,b_cutoff_on_off", "");
        this.channel = channel;

        initControl("mixer,togglebutton", "cutoff_on_off");
    }

    public final void itemStateChanged(ItemEvent e) {
        controller.setCutoff(e.getStateChange() == ItemEvent.SELECTED, channel.getTrimKnob().getValue());
        if (isSelected()) setImageMode(1);
        else setImageMode(2);
    }

    /**
     * Passes the state of the button to the channel.
     */
    public final void init() {
        controller.setCutoff(isSelected(), channel.getTrimKnob().getValue());
    }

    public final void reset() {
        controller.setCutoff(false, channel.getTrimKnob().getValue());
        setSelected(false);
    }
}
