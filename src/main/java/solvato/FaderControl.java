package solvato;

import javax.swing.event.ChangeListener;

/**
 * The base of the skinned knobs: the knobs of a mixer channel (EQ, trim, effects) and of the
 * master section. A knob reads its picture from the skin element that registerControl names, keeps
 * its value in the preferences under its up action id, and passes each change to the engine in
 * stateChanged.
 */
public abstract class FaderControl extends SkinnedSlider implements ChangeListener {

    /** The channel the knob acts on, null for the master section. */
    protected ControlParent channel;

    /** The shortcut actions that turn the knob up and down; the up action also keys the stored value. */
    protected String upActionId;

    protected String downActionId;

    /** The value where the knob has no effect. */
    private int neutralValue;

    public FaderControl(ControlParent channel) {
        super(channel);
        this.channel = channel;
        neutralValue = getMinimum();
        addChangeListener(this);
    }

    /**
     * Reads the pictures and the place of the knob from the skin element with the id under the comma path,
     * e.g. ("mixer,knob", "eq_low").
     */
    public final void registerControl(String path, String id) {
        setImageNames(path, id);
    }

    public final void setNeutralValue(int value) {
        neutralValue = value;
    }

    /**
     * @return the text of the keys that turn the knob, or null when none is assigned
     */
    public final String getAssignedShortcut() {
        primaryShortcut = upActionId;
        secondaryShortcut = downActionId;
        if (upActionId == null || MainWindow.getShortcutMap() == null) {
            return null;
        }
        return getKey();
    }

    /** Sets the knob back to its initial value. */
    public abstract void resetValue();

    /** @return the value handed to the engine */
    public abstract int getStep();

    /** Sets the knob to its default, as the popup of the knob does. */
    public abstract void resetDefault();

    /**
     * Reads the stored value of the knob.
     */
    public void loadState() {
        if (upActionId != null) {
            setValue(preferences.getUMSwingComponentValue(upActionId, getValue()));
        }
    }

    @Override
    public void saveState() {
        if (upActionId != null) {
            preferences.setUMSwingComponentValue(upActionId, getValue());
        }
    }

    /**
     * Reads the stored value and passes it to the engine, at the start.
     */
    public void init() {
        loadState();
        stateChanged(null);
    }

    /**
     * Stores the value, when the program quits.
     */
    public void reset() {
        saveState();
    }

    /**
     * Passes the value to the engine again.
     */
    public void update() {
        stateChanged(null);
    }

    /**
     * Shows the value and the shortcut again, after a change of the language or the keys.
     */
    public void refresh() {
        primaryShortcut = upActionId;
        secondaryShortcut = downActionId;
        setToolTipText(getToolTipText());
        repaint();
    }

    /**
     * Moves the knob by the given amount.
     */
    public final void adjust(int amount) {
        adjustValue(amount);
    }

    public final void setPosition(int value) {
        setValue(value);
    }

    /**
     * Sets the knob from a MIDI controller value, 0..127, over the range of the knob.
     */
    public final void setMidiValue(int midiValue) {
        setValue(getMinimum() + Math.round((getMaximum() - getMinimum()) * midiValue / 127.0f));
    }
}
