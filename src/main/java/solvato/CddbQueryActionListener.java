/*
 * Button listener that starts the CDDB lookup for the current disc by calling the dialog's
 * queryCddb.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CddbQueryActionListener implements ActionListener {

	private CddbLookupDialog dialog;

	CddbQueryActionListener(CddbLookupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		dialog.queryCddb();
	}

}
