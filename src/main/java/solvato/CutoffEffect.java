package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The cutoff amount knob of a mixer channel; the cutoff button (FilterControl) switches the effect on and
 * off.
 */
public final class CutoffEffect extends FaderControl {

    public CutoffEffect(ControlParent channel) {
        super(channel);
        setNeutralValue(0);
        registerControl("mixer,knob", "cutoff");
        setValue(100);
        upActionId = "p" + channel.getDeckIndex() + "_efx_cutoff_up";
        downActionId = "p" + channel.getDeckIndex() + "_efx_cutoff_down";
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
        channel.setCutoff(channel.isCutoffOn(), getStep());
    }
}
