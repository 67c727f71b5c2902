package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The cutoff amount knob of a mixer channel; the cutoff button (FilterControl) switches the effect on and
 * off.
 */
public final class CutoffEffect extends MixerKnob {

    public CutoffEffect(ControlParent channel) {
        super(channel, "cutoff", "efx_cutoff");
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        channel.setCutoff(channel.isCutoffOn(), getStep());
    }
}
