/*
 * Action that stops the bend of the pitch display and clears the owner's ready flag, which
 * EnableEStartAction and EnableEStartAltAction test before starting a bend.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stop the pitch display.
 */
public final class DisableEStopAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public DisableEStopAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        owner.getSoundPlayerPanel().getPitchDisplay().stopBend();
        // Clearing ready lets either start action run again; while it stays set, both ignore their
        // events.
        owner.ready = false;
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
