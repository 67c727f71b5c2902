/*
 * Action that sets the owner's eqEnabled flag and selects the deck controller's EQ toggle, only
 * when EQ was off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Enable EQ and select its toggle.
 */
public final class EnableJSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableJSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // With the flag already set nothing happens; DisableJSelectAction must clear it before
        // this acts again.
        if (!owner.eqEnabled)
        {
            owner.eqEnabled = true;
            owner.deckController.getEqToggle().setSelected(true);
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
