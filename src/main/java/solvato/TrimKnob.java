package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The trim knob of a mixer channel: the gain of the channel in percent (100 = unchanged), which the volume
 * normalisation sets on load.
 */
public final class TrimKnob extends FaderControl {

    public TrimKnob(ControlParent channel) {
        super(channel);
        setNeutralValue(100);
        registerControl("mixer,knob", "trim");
        setValue(100);
        upActionId = "p" + channel.getDeckIndex() + "_trim_up";
        downActionId = "p" + channel.getDeckIndex() + "_trim_down";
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
        channel.setGain(getStep());
    }
}
