/*
 * Action that sets the owner's looping flag and selects the deck controller's loop toggle, only
 * when looping was off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Enable looping and select its toggle.
 */
public final class EnableHSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableHSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Once looping is true, further events are ignored until DisableHSelectAction clears the
        // flag.
        if (!owner.looping)
        {
            owner.looping = true;
            owner.deckController.getLoopToggle().setSelected(true);
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
