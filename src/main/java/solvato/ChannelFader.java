package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The EQ knob of one band of a mixer channel: 0..200, 100 leaves the band unchanged. The band's kill
 * button is a MeterKnob.
 */
public final class ChannelFader extends FaderControl {

    private static final String[] BAND_NAMES = { "low", "mid", "high" };

    /** 0 = low, 1 = mid, 2 = high */
    private int band;

    public ChannelFader(ControlParent channel, int band) {
        super(channel);
        this.band = band;
        setNeutralValue(100);
        registerControl("mixer,knob", "eq_" + BAND_NAMES[band]);
        setValue(100);
        upActionId = "p" + channel.getDeckIndex() + "_eq_" + BAND_NAMES[band] + "_up";
        downActionId = "p" + channel.getDeckIndex() + "_eq_" + BAND_NAMES[band] + "_down";
    }

    @Override
    public final void resetValue() {
        setValue(100);
    }

    @Override
    public final void resetDefault() {
        setValue(100);
    }

    @Override
    public final int getStep() {
        return getValue();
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
