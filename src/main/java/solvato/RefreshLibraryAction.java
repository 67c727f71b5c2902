/*
 * Swing action that queues a RefreshLibraryTask on the event thread for any event; the controller
 * argument is not kept.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class RefreshLibraryAction
        extends AbstractAction
{
    RefreshLibraryAction(AmericanAudioDp2Controller ownerController) {}
    
    @Override
	public final void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(new RefreshLibraryTask(this));
    }
}
