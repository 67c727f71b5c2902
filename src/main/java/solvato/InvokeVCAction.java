/*
 * Action that raises the fader of the owner's player panel by calling its increase method, leaving
 * the step size to the fader; InvokeVDAction is its counterpart.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Increase the fader.
 */
public final class InvokeVCAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public InvokeVCAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        owner.getSoundPlayerPanel().getFader().increase();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
