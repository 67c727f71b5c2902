/*
 * Action that clears the owner's fadersEnabled flag and deselects the deck controller's faders
 * toggle, the reverse of EnableGSelectAction.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Disable faders and deselect their toggle.
 */
public final class DisableGSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public DisableGSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Unlike the enable action there is no guard, so the flag and toggle are reset on every
        // event even when already off.
        owner.fadersEnabled = false;
        owner.deckController.getFadersToggle().setSelected(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
