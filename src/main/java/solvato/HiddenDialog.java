/*
 * Keeps one modeless dialog, owned by the main frame, that shows product, version, Java runtime,
 * operating system, memory and directories as plain text. The text is rebuilt each time the dialog
 * is made visible, so the figures are current when it opens.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The service dialog behind shift + right click on the tool switch panel: it shows the
 * version and the runtime the program runs in.
 */
public final class HiddenDialog extends JDialog {

	private static HiddenDialog instance;

	private JTextArea textArea;

	private HiddenDialog() {
		super(MainFrame.getInstance(), FeatureFlags.getProductName(), false);
		textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setFont(new Font("Monospaced", Font.PLAIN, 11));
		getContentPane().add(new JScrollPane(textArea));
		setSize(520, 300);
		// Closing only hides the dialog, so the single instance can be shown again.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	public static synchronized HiddenDialog getInstance() {
		if (instance == null) {
			instance = new HiddenDialog();
		}
		return instance;
	}

	@Override
	public final void setVisible(boolean visible) {
		// Hiding skips the refresh and only passes through to the superclass.
		if (visible) {
			Runtime runtime = Runtime.getRuntime();
			// Memory figures are bytes divided by 1048576 (1024 × 1024) with integer division, so
			// 157,286,400 bytes used shows as 150 MB and fractions are dropped.
			textArea.setText(FeatureFlags.getProductName() + " V. " + SystemPreferences.getInstance().getSolvaToVersion() + "\n"
				+ FeatureFlags.getVersionString() + "\n"
				+ "Java " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")\n"
				+ System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch") + "\n"
				+ "Memory: " + (runtime.totalMemory() - runtime.freeMemory()) / 1048576 + " MB used of "
				+ runtime.maxMemory() / 1048576 + " MB\n"
				+ "Working directory: " + System.getProperty("user.dir") + "\n"
				+ "Data directory: " + SystemPreferences.getInstance().getUMDataDirectory() + "\n");
			// Re-centers over the main frame on every show.
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(visible);
	}
}
