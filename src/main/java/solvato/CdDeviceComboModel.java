/*
 * Combo box model that reads the dialog's shared tracks vector on every call, so the device
 * chooser shows exactly what AudioDriver returned when the dialog was built.
 */
package solvato;

import javax.swing.DefaultComboBoxModel;

final class CdDeviceComboModel extends DefaultComboBoxModel {

	private CddbLookupDialog dialog;

	CdDeviceComboModel(CddbLookupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final Object getElementAt(int index) {
		return dialog.tracks.get(index);
	}

	@Override
	public final void removeElementAt(int index) {
		dialog.tracks.remove(index);
	}

	@Override
	public final int getSize() {
		return dialog.tracks.size();
	}

}
