package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The boost knob of a mixer channel. The code names no engine call for it: it keeps its value.
 */
public final class BoostKnob extends MixerKnob {

    public BoostKnob(ControlParent channel) {
        super(channel, "boost", "boost");
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // no engine call is named for this knob
    }
}
