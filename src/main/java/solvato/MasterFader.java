package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The filter knob of a mixer channel. The code names no engine call for it: it keeps its value.
 */
public final class MasterFader extends FaderControl {

    public MasterFader(ControlParent channel) {
        super(channel);
        setNeutralValue(100);
        registerControl("mixer,knob", "filter");
        setValue(100);
        upActionId = "p" + channel.getDeckIndex() + "_filter_up";
        downActionId = "p" + channel.getDeckIndex() + "_filter_down";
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
