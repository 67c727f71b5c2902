/*
 * Action that starts a bend on the pitch display only when the owner's ready flag is clear, then
 * sets the flag so later events do nothing until DisableEStopAction clears it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Start the pitch display.
 */
public final class EnableEStartAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableEStartAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // ready is shared with EnableEStartAltAction, so whichever start action fires first blocks
        // the other.
        if (!owner.ready)
        {
            owner.getSoundPlayerPanel().getPitchDisplay().startBend();
            owner.ready = true;
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
