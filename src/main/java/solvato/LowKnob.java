package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The resonance amount knob of a mixer channel; the resonance button (ActionToggle) switches the effect on
 * and off.
 */
public final class LowKnob extends FaderControl {

    public LowKnob(ControlParent channel) {
        super(channel);
        setNeutralValue(0);
        registerControl("mixer,knob", "resonance");
        setValue(100);
        upActionId = "p" + channel.getDeckIndex() + "_efx_resonance_up";
        downActionId = "p" + channel.getDeckIndex() + "_efx_resonance_down";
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
        channel.setResonance(channel.isResonanceOn(), getStep());
    }
}
