/*
 * Action that activates the status bar of the shared application frames each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class TransportAction extends AbstractAction
{
    public TransportAction(PlayerActionMap actionMap)
    {
    }

    public final void actionPerformed(ActionEvent event)
    {
        AppFrames.getInstance().getStatusBar().activate();
    }
}
