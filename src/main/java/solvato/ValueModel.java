package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The pitch fader of a deck. Its value is the change of the playback speed in percent, within
 * the pitch range of the preferences; every change is passed on to the deck's channel
 * (100 % + value). The keys, the pitch buttons and the MIDI controllers move it.
 */
public final class ValueModel extends SkinnedDoubleSlider implements ChangeListener {

    /** The resolution of the fader in percent. */
    private static final double STEP = 0.01;
    /** The largest MIDI controller value. */
    private static final int MIDI_MAX = 127;

    private SoundPlayer player;

    public ValueModel(SoundPlayer player) {
        super(player.getDeck(), 0, 32, "pitch_up", "pitch_down");
        this.player = player;
        setStepSize(STEP);
        reloadPitchRange();
        resetPitch();
        addChangeListener(this);
        applySkin("dualsoundplayer,soundplayer,slider", "pitch");
    }

    /** Applies the pitch range and the fader direction of the preferences. */
    public final void reloadPitchRange() {
        int range = preferences.getPitchRange();
        double value = getDoubleValue();
        setMinimumValue(-range);
        setMaximumValue(range);
        setDoubleValue(value);
        // mode 0: "+" at the bottom (top to bottom), mode 1: "+" at the top
        setInverted(preferences.getPitchSliderMode() == 0);
    }

    /** Reads the pitch range and the fader direction from the preferences. */
    public final void loadState() {
        reloadPitchRange();
    }

    /** The pitch is not kept between sessions. */
    public final void saveState() {
    }

    /** Passes the value on to the channel. */
    public final void stateChanged(ChangeEvent e) {
        update();
    }

    /** Sets the pitch (percent, 0 is normal speed). */
    public final void setValue(double percent) {
        setDoubleValue(percent);
    }

    /**
     * Sets the fader from a controller.
     * @param value the position
     * @param midi true if the position is a MIDI value 0..127 over the whole range, else a fader step
     */
    public final void setValue(int value, boolean midi) {
        if (midi) {
            setDoubleValue(getMinimumValue() + (getMaximumValue() - getMinimumValue()) * value / MIDI_MAX);
        } else {
            setValue(value);
        }
    }

    public final void setLevel(int value, boolean midi) {
        setValue(value, midi);
    }

    public final void pitchUpSlow() {
        setDoubleValue(getDoubleValue() + preferences.getPitchMinorIncrement());
    }

    public final void pitchDownSlow() {
        setDoubleValue(getDoubleValue() - preferences.getPitchMinorIncrement());
    }

    public final void pitchUpFast() {
        setDoubleValue(getDoubleValue() + preferences.getPitchMajorIncrement());
    }

    public final void pitchDownFast() {
        setDoubleValue(getDoubleValue() - preferences.getPitchMajorIncrement());
    }

    public final void increase() {
        pitchUpSlow();
    }

    public final void decrease() {
        pitchDownSlow();
    }

    public final void step() {
        increase();
    }

    /** Sets the pitch back to normal speed. */
    public final void resetPitch() {
        setDoubleValue(0.0);
        update();
    }

    /** Applies the fader's pitch to the channel, e.g. to a newly loaded track. */
    public final void setPitchToDefault() {
        update();
    }

    public final void reset() {
        resetPitch();
    }

    @Override
    public final void resetValue() {
        resetPitch();
    }

    @Override
    public final void resetToDefault() {
        resetPitch();
    }

    /**
     * Sets the pitch mode of the deck.
     * @param mode 0 = pitch, 1 = tempo (the key is kept)
     */
    public final void setMode(int mode) {
        player.getDeck().setPitchMode(mode);
    }

    /** Passes the fader value on to the channel. */
    public final void update() {
        if (player != null) {
            player.getDeck().setPitch(100.0 + getDoubleValue());
            LcdScreen lcd = player.getTimeDisplay();
            if (lcd != null) {
                lcd.setPitch(getDoubleValue());
                lcd.setPitchValue(getDoubleValue());
            }
        }
    }

    public final void refresh() {
        repaint();
    }
}
