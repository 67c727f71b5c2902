package solvato;

import java.awt.Frame;

import javax.swing.JFrame;

public final class WindowUtils extends MessageDialog {

	/**
	 * Get the main frame of UM 
	 * 
	 * @return The mainframe, or null
	 */
	public static Frame getMainFrame() {

		Frame mainFrame = null;

		Frame frames[] = (Frame[]) JFrame.getFrames();

		// The first frame is taken as the main frame
		if (frames.length > 0) {
			mainFrame = frames[0];
		}

		// With no frame created yet, the MainFrame instance is used instead.
		if (mainFrame == null) {
			mainFrame = MainFrame.getInstance();
		}

		return mainFrame;
	}

}
