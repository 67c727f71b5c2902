/*
 * Swing action that presses the owner's scroll bar with doClick(0), looking the panel up again on
 * every call.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click the track forward button.
 */
public final class TrackForwardAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public TrackForwardAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // A press time of 0 fires the click at once instead of holding the pressed look.
        owner.getSoundPlayerPanel().getScrollBar().doClick(0);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
