/*
 * Action that lowers the fader of the owner's player panel by calling its decrease method, leaving
 * the step size to the fader; InvokeVCAction is its counterpart.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Decrease the fader.
 */
public final class InvokeVDAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public InvokeVDAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        owner.getSoundPlayerPanel().getFader().decrease();
    }

    //--- members ------------------------------------------------------------

    private PlayerActionMap owner;
}
