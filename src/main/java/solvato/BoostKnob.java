package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The boost knob of a mixer channel. The code names no engine call for it: it keeps its value.
 */
public final class BoostKnob extends FaderControl {

    public BoostKnob(ControlParent channel) {
        super(channel);
        setNeutralValue(100);
        registerControl("mixer,knob", "boost");
        setValue(100);
        upActionId = "p" + channel.getDeckIndex() + "_boost_up";
        downActionId = "p" + channel.getDeckIndex() + "_boost_down";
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
        // no engine call is named for this knob
    }
}
