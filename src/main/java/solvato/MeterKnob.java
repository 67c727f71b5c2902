package solvato;

import java.awt.event.ItemEvent;

/**
 * The kill button of one EQ band of a mixer channel: while it is selected the band is cut. Its mode
 * (1 = on, 0 = off) goes to the registered ButtonModeListeners, e.g. the LEDs of a MIDI controller.
 */
public final class MeterKnob extends ParameterizedControl {

    private static final String[] BAND_NAMES = { "low", "mid", "high" };

    /** 0 = low, 1 = mid, 2 = high, as in ChannelFader */
    private int band;

    public MeterKnob(int band, SoundPlayer player) {
        super(player, "mixer,b_kill_" + BAND_NAMES[band], "eq_" + BAND_NAMES[band] + "_kill");
        this.band = band;

        initControl("mixer,togglebutton", "kill_" + BAND_NAMES[band]);
    }

    public final void itemStateChanged(ItemEvent e) {
        controller.setEqKill(band, e.getStateChange() == ItemEvent.SELECTED);
        if (isSelected()) setImageMode(1);
        else setImageMode(2);
    }

    /**
     * Passes the state of the button to the channel.
     */
    public final void init() {
        controller.setEqKill(band, isSelected());
    }

    public final void reset() {
        setSelected(false);
        controller.setEqKill(band, false);
    }
}
