package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The trim knob of a mixer channel: the gain of the channel in percent (100 = unchanged), which the volume
 * normalisation sets on load.
 */
public final class TrimKnob extends MixerKnob {

    public TrimKnob(ControlParent channel) {
        super(channel, "trim", "trim");
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        channel.setGain(getStep());
    }
}
