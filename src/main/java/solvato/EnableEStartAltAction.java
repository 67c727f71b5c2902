/*
 * Action that starts a bend on the tempo display when the owner's ready flag is clear, and sets
 * the flag so further events are ignored until it is cleared.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Start the tempo display.
 */
public final class EnableEStartAltAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableEStartAltAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // The same ready flag guards EnableEStartAction, so a pitch bend already started blocks
        // this one too.
        if (!owner.ready)
        {
            owner.getSoundPlayerPanel().getTempoDisplay().startBend();
            owner.ready = true;
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
