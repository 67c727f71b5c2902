/*
 * Action that sets the owner's effectsEnabled flag and selects the deck controller's effects
 * toggle, only when effects were off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Enable effects and select their toggle.
 */
public final class EnableKSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableKSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // While effectsEnabled is true, later events change nothing until DisableKSelectAction
        // clears it.
        if (!owner.effectsEnabled)
        {
            owner.effectsEnabled = true;
            owner.deckController.getEffectsToggle().setSelected(true);
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
