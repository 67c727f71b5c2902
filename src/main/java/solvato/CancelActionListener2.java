/*
 * Button listener that closes the lookup dialog by disposing it, without adding any tracks.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener2 implements ActionListener {

	private CddbLookupDialog dialog;

	CancelActionListener2(CddbLookupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		dialog.dispose();
	}

}
