/*
 * Action that clears the owner's killEnabled flag and deselects the deck controller's kill toggle,
 * reversing EnableLSelectAction.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Disable kill and deselect its toggle.
 */
public final class DisableLSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public DisableLSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // No check of the flag first, so the reset happens on every event and reopens
        // EnableLSelectAction's guard.
        owner.killEnabled = false;
        owner.deckController.getKillToggle().setSelected(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
