package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The volume fader of a mixer channel, 0..100 percent. Together with the crossfader it gives the
 * channel's volume (CrossfadeGain). MIDI controllers and the sampler's ducking use its level, the
 * same position on a scale of 0..10000.
 */
public final class GainPanel extends SkinnedIntSlider implements ChangeListener {

    private static final double LEVEL_SCALE = 100.0;

    private ControlParent channel;

    public GainPanel(ControlParent channel) {
        super(channel, 0, 100);
        this.channel = channel;
        setMajorTickSpacing(10);
        setMinorTickSpacing(1);
        setValue(100);
        applySkin("mixer/slider[@id='volume']");
        addChangeListener(this);
    }

    public final void stateChanged(ChangeEvent e) {
        CrossfadeGain.applyCrossfade();
    }

    /** @return the position on the scale 0..10000 */
    public final double getLevel() {
        return getValue() * LEVEL_SCALE;
    }

    /** Sets the position on the scale 0..10000. */
    public final void setLevel(double level) {
        setValue((int) Math.floor(level / LEVEL_SCALE));
    }

    /** Sets the position on the scale 0..10000. */
    public final void setValue(double level) {
        setLevel(level);
    }

    /** Moves the fader by an amount on the scale 0..10000. */
    public final void nudge(double amount) {
        setLevel(getLevel() + amount);
    }

    public final void bend(double amount) {
        nudge(amount);
    }

    public final void increase() {
        onPitchChanged();
    }

    public final void step() {
        onPitchChanged();
    }

    public final void loadState() {
        setValue(preferences.getUMSwingComponentValue(getStateKey(), getValue()));
    }

    public final void saveState() {
        preferences.setUMSwingComponentValue(getStateKey(), getValue());
    }

    private String getStateKey() {
        return "p" + channel.getDeckIndex() + "_volume";
    }

    /** Reads the stored position at the start. */
    public final void init() {
        loadState();
    }

    /** Stores the position when the program quits. */
    public final void reset() {
        saveState();
    }
}
