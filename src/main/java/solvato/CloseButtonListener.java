package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that closes the {@code DemoDialogExtended} when the close button
 * is pressed.
 */
final class CloseButtonListener implements ActionListener
{
	private RegistrationCardPanel owner;

	CloseButtonListener(RegistrationCardPanel owner)
	{
		this.owner = owner;
	}

	/** Closes the dialog. */
	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.owner.closeDialog();
	}
}
