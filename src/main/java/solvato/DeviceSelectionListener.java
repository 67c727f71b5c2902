/*
 * Reacts to a device choice in the combo. It ignores deselection events, stores the chosen device
 * and saves its combo index. It then loads the disc and queries CDDB when the preferences allow.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DeviceSelectionListener implements ItemListener {

	private CddbLookupDialog dialog;

	DeviceSelectionListener(CddbLookupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			dialog.selectedDevice = (LabelPair) event.getItem();
			dialog.preferences.setLastCDDevice(dialog.deviceCombo.getSelectedIndex());
			dialog.loadSelectedDisc();
			if (dialog.preferences.isReadFromCDDB()) {
				dialog.queryCddb();
			}
		}	
	}

}
