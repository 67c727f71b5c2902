/*
 * Action that sets the owner's fadersEnabled flag and selects the deck controller's faders toggle,
 * but only when the flag was clear.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Enable faders and select their toggle.
 */
public final class EnableGSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableGSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // While the flag stays set, later events change nothing; DisableGSelectAction must clear
        // it before this can act again.
        if (!owner.fadersEnabled)
        {
            owner.fadersEnabled = true;
            owner.deckController.getFadersToggle().setSelected(true);
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
