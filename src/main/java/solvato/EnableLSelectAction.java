/*
 * Action that sets the owner's killEnabled flag and selects the deck controller's kill toggle,
 * only when kill was off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Enable kill and select its toggle.
 */
public final class EnableLSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableLSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // A set flag turns further events into no-ops until DisableLSelectAction clears it.
        if (!owner.killEnabled)
        {
            owner.killEnabled = true;
            owner.deckController.getKillToggle().setSelected(true);
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
