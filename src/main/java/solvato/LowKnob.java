package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The resonance amount knob of a mixer channel; the resonance button (ActionToggle) switches the effect on
 * and off.
 */
public final class LowKnob extends MixerKnob {

    public LowKnob(ControlParent channel) {
        super(channel, "resonance", "efx_resonance");
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        channel.setResonance(channel.isResonanceOn(), getStep());
    }
}
