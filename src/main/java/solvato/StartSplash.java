package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * The window shown while the program starts: product name, version and the start-up progress
 * (0-100). Its hidden owner frame is the parent of the demo and activation dialogs that come up
 * before the main frame exists. Shown again from the menu, it is the About box.
 */
public final class StartSplash extends JWindow {

	private static StartSplash instance;

	private static Logger logger = Logger.getLogger(StartSplash.class.getName());

	private JProgressBar progressBar;

	private JLabel messageLabel;

	private StartSplash() {
		super(new JFrame());

		JPanel panel = new JPanel(new BorderLayout(0, 6));
		panel.setBackground(Theme.backgroundColor);
		panel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createLineBorder(Theme.borderColor),
			BorderFactory.createEmptyBorder(20, 20, 12, 20)));

		JLabel titleLabel = new JLabel(FeatureFlags.getProductName(), SwingConstants.CENTER);
		titleLabel.setFont(Theme.getInstance().titleFont.deriveFont(26.0f));
		titleLabel.setForeground(Theme.mainColor);
		panel.add(titleLabel, BorderLayout.NORTH);

		JLabel versionLabel = new JLabel("V. " + SystemPreferences.getInstance().getSolvaToVersion(), SwingConstants.CENTER);
		versionLabel.setForeground(Theme.foreground);
		panel.add(versionLabel, BorderLayout.CENTER);

		JPanel progressPanel = new JPanel(new BorderLayout(0, 4));
		progressPanel.setOpaque(false);
		messageLabel = new JLabel(" ");
		messageLabel.setForeground(Theme.secondaryColor);
		progressPanel.add(messageLabel, BorderLayout.NORTH);
		progressBar = new JProgressBar(0, 100);
		progressPanel.add(progressBar, BorderLayout.SOUTH);
		panel.add(progressPanel, BorderLayout.SOUTH);

		getContentPane().add(panel);
		setSize(new Dimension(420, 200));
		setLocationRelativeTo(null);

		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (progressBar.getValue() >= 100) {
					setVisible(false);
				}
			}
		});
	}

	public static synchronized StartSplash getInstance() {
		if (instance == null) {
			instance = new StartSplash();
		}
		return instance;
	}

	/**
	 * Returns the frame that owns the splash, the parent of the start-up dialogs.
	 */
	public final JFrame getFrame() {
		return (JFrame) getOwner();
	}

	/**
	 * Shows the start-up progress (0-100) with a message.
	 */
	public final void setProgress(int progress, String message) {
		logger.info(progress + "% " + message);
		progressBar.setValue(progress);
		messageLabel.setText(message);
		if (isVisible()) {
			paintAll(getGraphics());
		}
	}

	/**
	 * Ends the start-up progress and hides the splash; with about true it is shown as the
	 * About box instead, until it is clicked.
	 */
	public final void finishProgress(boolean about) {
		progressBar.setValue(100);
		if (about) {
			messageLabel.setText(FeatureFlags.getVersionString());
			setLocationRelativeTo(null);
			setVisible(true);
			toFront();
		} else {
			setVisible(false);
		}
	}

	/**
	 * Ends the program during the start (e.g. when the file archive upgrade is declined).
	 */
	public final void quit() {
		logger.info("Start-up cancelled");
		dispose();
		getFrame().dispose();
		System.exit(0);
	}

	/**
	 * Ends the program from the demo dialogs.
	 *
	 * @param closed true when the demo dialog was closed, false after the demo was activated
	 */
	public final void shutdown(boolean closed) {
		logger.info(closed ? "Demo dialog closed" : "Demo activated, restart needed");
		quit();
	}

	/**
	 * Asks the licence facility to activate the demo.
	 *
	 * @return true if the demo was activated
	 */
	public static boolean activateDemoKey() {
		boolean activated = FeatureFlags.isDemo();
		logger.info("Demo activation: " + activated);
		return activated;
	}

	/**
	 * Starts the program as the free edition: no licence is activated, the program runs as the
	 * licence facility answers (unlicensed).
	 */
	public static void activateFreeDemo() {
		logger.info("Starting the free edition");
	}
}
