package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The EQ knob of one band of a mixer channel: 0..200, 100 leaves the band unchanged. The band's kill
 * button is a MeterKnob.
 */
public final class ChannelFader extends MixerKnob {

    private static final String[] BAND_NAMES = { "low", "mid", "high" };

    /** 0 = low, 1 = mid, 2 = high */
    private int band;

    public ChannelFader(ControlParent channel, int band) {
        super(channel, "eq_" + BAND_NAMES[band], "eq_" + BAND_NAMES[band]);
        this.band = band;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        channel.setEq(band, getStep());
    }

    /**
     * Sets the knob from a MIDI controller value, 0..127.
     */
    public final void setLevel(int midiValue) {
        setMidiValue(midiValue);
    }
}
