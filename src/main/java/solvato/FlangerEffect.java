package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The flanger amount knob of a mixer channel; the flanger button switches the effect on and off.
 */
public final class FlangerEffect extends FaderControl {

    public FlangerEffect(ControlParent channel) {
        super(channel);
        setNeutralValue(0);
        registerControl("mixer,knob", "flanger");
        setValue(100);
        upActionId = "p" + channel.getDeckIndex() + "_efx_flanger_up";
        downActionId = "p" + channel.getDeckIndex() + "_efx_flanger_down";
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
        channel.setFlanger(channel.isFlangerOn(), getStep());
    }
}
