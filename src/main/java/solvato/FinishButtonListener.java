/*
 * Passes every action event on to the owning demo dialog's finishStep method and ignores the
 * event's contents.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FinishButtonListener implements ActionListener
{
	private DemoDialogExtended owner;

	FinishButtonListener(DemoDialogExtended owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.finishStep();
	}
}
