/*
 * Swing action that presses the owner's level meter with doClick(0), looking the panel up again on
 * every call.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click the track backward button.
 */
public final class TrackBackwardAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public TrackBackwardAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // A press time of 0 fires the click at once instead of holding the pressed look.
        owner.getSoundPlayerPanel().getLevelMeter().doClick(0);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
