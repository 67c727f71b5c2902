/*
 * Button listener that reloads the disc from the selected device and, when the CDDB preference is
 * set, queries CDDB again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {

	private CddbLookupDialog dialog;

	RefreshActionListener(CddbLookupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		dialog.loadSelectedDisc();
		if (dialog.preferences.isReadFromCDDB()) {
			dialog.queryCddb();
		}
	}

}
