/*
 * Key action that advances the sound player's progress bar by one step when its shortcut fires.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Move the search bar one step forward.
 */
public final class SearchForwardAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public SearchForwardAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // The bar is looked up through the owner on each press, so a replaced panel is still
        // reached.
        owner.getSoundPlayerPanel().getProgressBar().stepBy(1);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
