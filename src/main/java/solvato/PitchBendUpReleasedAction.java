/*
 * Key action for releasing pitch bend up: ends the bend on the tempo display of the owner's sound
 * player panel, then clears the owner's ready flag.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stop the tempo display.
 */
public final class PitchBendUpReleasedAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public PitchBendUpReleasedAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        owner.getSoundPlayerPanel().getTempoDisplay().stopBend();
        // The flag lives on the owning action map, not on this action.
        owner.ready = false;
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
