package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The flanger amount knob of a mixer channel; the flanger button switches the effect on and off.
 */
public final class FlangerEffect extends MixerKnob {

    public FlangerEffect(ControlParent channel) {
        super(channel, "flanger", "efx_flanger");
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        channel.setFlanger(channel.isFlangerOn(), getStep());
    }
}
