/*
 * Action that clears the owner's cueHeld flag and deselects the deck controller's cue toggle, the
 * reverse of EnableISelectAction.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Release cue and deselect its toggle.
 */
public final class DisableISelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public DisableISelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Both are reset unconditionally, so once this runs EnableISelectAction's guard lets its
        // next event through.
        owner.cueHeld = false;
        owner.deckController.getCueToggle().setSelected(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;

}
