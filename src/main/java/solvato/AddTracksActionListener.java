/*
 * Button listener that forwards a click to the dialog's addSelectedTracks, which files the chosen
 * tracks and then closes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddTracksActionListener implements ActionListener {

	private CddbLookupDialog dialog;

	AddTracksActionListener(CddbLookupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		dialog.addSelectedTracks();
	}

}
