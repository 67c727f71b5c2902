/*
 * Action that clears the owner's eqEnabled flag and deselects the deck controller's EQ toggle,
 * reversing EnableJSelectAction.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Disable EQ and deselect its toggle.
 */
public final class DisableJSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public DisableJSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Clearing eqEnabled reopens the guard in EnableJSelectAction; the toggle is deselected
        // even if it is already off.
        owner.eqEnabled = false;
        owner.deckController.getEqToggle().setSelected(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
