package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener {

	private ActivationPopup dialog;

	DialogCloseListener(ActivationPopup dialog) {
		this.dialog = dialog;
	}

	/**
	 * re-enable the main window, close the dialog and run the callbacks
	 */
	public final void actionPerformed(ActionEvent e) {
		MainFrame.getInstance().setEnabled(true);
		this.dialog.setVisible(false);
		this.dialog.dispose();

		if (!this.dialog.finished) {
			for (Runnable r: this.dialog.callbacks)
				r.run();
		}
	}

}
