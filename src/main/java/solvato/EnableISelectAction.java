/*
 * Action that sets the owner's cueHeld flag and selects the deck controller's cue toggle, only
 * when cue was not already held.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Hold cue and select its toggle.
 */
public final class EnableISelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableISelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // A held cue makes later events no-ops until DisableISelectAction releases it.
        if (!owner.cueHeld)
        {
            owner.cueHeld = true;
            owner.deckController.getCueToggle().setSelected(true);
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
