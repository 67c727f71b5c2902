/*
 * Action that clears the owner's looping flag and deselects the deck controller's loop toggle,
 * undoing EnableHSelectAction.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Disable looping and deselect its toggle.
 */
public final class DisableHSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public DisableHSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // No guard here: the flag and toggle are reset on every event, whatever their state, which
        // reopens the enable action's guard.
        owner.looping = false;
        owner.deckController.getLoopToggle().setSelected(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;

}
