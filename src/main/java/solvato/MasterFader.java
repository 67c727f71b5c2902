package solvato;

import javax.swing.event.ChangeEvent;

/**
 * The filter knob of a mixer channel. The code names no engine call for it: it keeps its value.
 */
public final class MasterFader extends MixerKnob {

    /**
     * The channel is passed as the parent, and the name "filter" is given twice.
     */
    public MasterFader(ControlParent channel) {
        super(channel, "filter", "filter");
    }

    /**
     * Left empty, so turning this knob changes only its own value and reaches no engine call.
     */
    @Override
    public final void stateChanged(ChangeEvent e) {
        // no engine call is named for this knob
    }
}
