/*
 * Passes every action event on to the owning demo dialog's skipStep method and ignores the event's
 * contents.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SkipButtonListener implements ActionListener
{
	private DemoDialogExtended owner;

	SkipButtonListener(DemoDialogExtended owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.skipStep();
	}
}
