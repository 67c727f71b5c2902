/*
 * Selects the combo entry at the saved last-device index, which fires the device selection
 * listener when the selection changes.
 */
package solvato;

final class SelectLastDeviceRunnable implements Runnable {

	private CddbLookupDialog dialog;

	SelectLastDeviceRunnable(CddbLookupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.deviceCombo.setSelectedIndex(dialog.preferences.getLastCDDeviceIndex());
	}
}
