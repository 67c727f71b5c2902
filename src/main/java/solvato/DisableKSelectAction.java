/*
 * Action that clears the owner's effectsEnabled flag and deselects the deck controller's effects
 * toggle, reversing EnableKSelectAction.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Disable effects and deselect their toggle.
 */
public final class DisableKSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public DisableKSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Runs on every event without checking the flag, and the reset lets EnableKSelectAction
        // select the toggle again.
        owner.effectsEnabled = false;
        owner.deckController.getEffectsToggle().setSelected(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
