/*
 * Passes every action event on to the owning demo dialog's backStep method and ignores the event's
 * contents.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackButtonListener implements ActionListener
{
	private DemoDialogExtended owner;

	BackButtonListener(DemoDialogExtended owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.backStep();
	}
}
