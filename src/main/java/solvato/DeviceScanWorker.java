package solvato;

import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Scans the devices of the machine in the background: the CD drives of the audio engine.
 */
public final class DeviceScanWorker extends SwingWorker {
	private Logger logger = Logger.getLogger(getClass().getName());

	@Override
	protected final Object doInBackground() {
		int drives = AudioDriver.getInstance().getCdDevices().size();
		logger.info(drives + " CD drive(s) found");
		return drives;
	}
}
