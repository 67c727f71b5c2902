/*
 * Builds the modal startup dialog offering four choices beside an OS-specific activation picture.
 * The constructor creates the JDialog, starts the AsyncPanel worker that runs buildContent, and
 * registers a window listener that shuts the start splash down on close. buildContent lays out the
 * two columns and creates a RegistrationCardPanel whose worker reports to TaskDoneListener6. The
 * getDemoButton methods build the image buttons with their listeners; the dismiss button calls
 * closeDialog. The remaining package methods open the activation dialog, the purchase page or the
 * free demo.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.jdesktop.swingworker.SwingWorker;

public class DemoDialogExtended extends AsyncPanel {

	private JPanel activationPanel;
	JPanel cardPanel;
	ComponentFactory config = ComponentFactory.getInstance();
	AsyncPanel cardContent;
	CardLayout cardLayout;
	static Logger logger = Logger.getLogger(DemoDialogExtended.class.getName());

	JDialog dialog;

	private static DemoDialogExtended instance;

	private StartSplash parent;

	String language;

	public static synchronized DemoDialogExtended getInstance(
		final StartSplash parent) {
		if (instance == null) {
			instance = new DemoDialogExtended(parent);
		}
		return instance;
	}

	private DemoDialogExtended(StartSplash parent) {
		this.parent = parent;

		language = SystemPreferences.getInstance().getLocale().getLanguage();

		if (!language.equals("de")) {
			language = "en";
		}
		Frame frame = null;

		// Without a start splash, the first existing frame owns the dialog; if no frame exists the
		// array is empty and indexing it throws.
		if (parent != null) {
			frame = parent.getFrame();
		} else {
			frame = JFrame.getFrames()[0];
		}

		dialog = new JDialog(frame);
		dialog.setTitle(config
			.getString("general/dialogs/jdialog[@id='demo']/title"));
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.setBounds(50, 50, 600, 380);
		dialog.setMinimumSize(new Dimension(620, 280));

		// setBounds sets the position, setMinimumSize limits shrinking to 620×280, and this
		// 684×417 size is the one the dialog opens with.
		dialog.setSize(684, 417);
		dialog.setResizable(true);
		dialog.setModal(true);
		dialog.setLocationRelativeTo(MainFrame.getInstance());
		startWorker();
		dialog.getContentPane().add(this);

		dialog.addWindowListener(new DemoDialogExtendedCloseListener(this));
	}

	@Override
	protected final void buildContent() {
		double[][] dimensions = {
			{ 163, TableLayout.FILL },
			{ TableLayout.FILL }
		};
		setLayout(new TableLayout(dimensions));
		activationPanel = createActivationPanel();
		add(activationPanel, "0,0");

		DemoDialogExtended instance = this;

		JPanel panel = new JPanel();
		instance.cardLayout = new CardLayout();
		instance.cardLayout.setHgap(10);
		instance.cardLayout.setVgap(10);

		panel.setLayout(instance.cardLayout);
		instance.cardPanel = panel;

		// The "c,c" alignment centres the card panel in its cell instead of stretching it to fill
		// the cell.
		add(instance.cardPanel, "1,0,c,c");

		// The card is built and its worker started only on the first buildContent.
		if (instance.cardContent == null) {
			instance.cardContent = new RegistrationCardPanel(instance);
			SwingWorker worker = instance.cardContent.startWorker();

			worker.addPropertyChangeListener(new TaskDoneListener6(instance));

			instance.cardPanel.add("card1", instance.cardContent);
			instance.cardLayout.addLayoutComponent(instance.cardContent, "card1");
		}
		instance.cardLayout.show(instance.cardPanel, "card1");
	}

	private JPanel createActivationPanel() {
		String key = "/res/pics/main/activation_windows.png";

		if (!OS.isWindows()) {
			if (OS.isLinux()) {
				key = "/res/pics/main/activation_linux.png";
			} else if (OS.isMacintosh()) {
				key = "/res/pics/main/activation_mac.png";
			}
		}

		Image image = Toolkit.getDefaultToolkit().createImage(
			getClass().getResource(key));
		JPanel panel = new DemoExtendedBackgroundPanel(this, image);

		double[][] dimensions = {
			{ TableLayout.FILL },
			{ 80, 30, 30, 30, 30, 30, 30, 30, 30 }
		};
		panel.setLayout(new TableLayout(dimensions));

		MediaTracker tracker = new MediaTracker(panel);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}
		// Gives the activation panel a preferred size of 133×457 px.
		panel.setPreferredSize(new Dimension(133, 457));
		return panel;
	}

	/**
	 * Activates the demo key through StartSplash before the dialog is disposed.
	 */
	public final void closeDialog() {
		StartSplash.activateDemoKey();
		dialog.dispose();
	}

	public final void displayDialog(boolean silent) {
		dialog.setVisible(true);
	}

	public final void resizeDialog(int width, int height) {
		dialog.setSize(width, height);
		dialog.validate();
		dialog.setLocationRelativeTo(parent.getFrame());
	}

	/**
	 * The four buttons form a two-by-two grid at x 38 or 261 and y 189 or 278: dismiss at top
	 * left, free start at top right, buy at bottom left and activate at bottom right. Each uses
	 * the same image for its normal and rollover states.
	 */
	DemoButton getDemoButton1() {
		DemoButton button = new DemoButton();
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.addActionListener(new DemoExtendedDismissListener(this));
		DemoButtonUI buttonUI = new DemoButtonUI();
		buttonUI.setNormalUrl(getClass().getResource("/res/pics/main/b_demo_start_" + language + ".png"));
		buttonUI.setRolloverUrl(getClass().getResource("/res/pics/main/b_demo_start_" + language + ".png"));
		button.setUI(buttonUI);
		button.setLocation(38, 189);
		return button;
	}

	DemoButton getDemoButton2() {
		DemoButton button = new DemoButton();
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.addActionListener(new DemoExtendedActivateListener(this));
		DemoButtonUI buttonUI = new DemoButtonUI();
		buttonUI.setNormalUrl(getClass().getResource("/res/pics/main/b_demo_activate_" + language + ".png"));
		buttonUI.setRolloverUrl(getClass().getResource("/res/pics/main/b_demo_activate_" + language + ".png"));
		button.setUI(buttonUI);
		button.setLocation(261, 278);
		return button;
	}

	DemoButton getDemoButton3() {
		DemoButton button = new DemoButton();
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.addActionListener(new DemoExtendedBuyListener(this));
		DemoButtonUI buttonUI = new DemoButtonUI();
		buttonUI.setNormalUrl(getClass().getResource("/res/pics/main/b_demo_buy_" + language + ".png"));
		buttonUI.setRolloverUrl(getClass().getResource("/res/pics/main/b_demo_buy_" + language + ".png"));
		button.setUI(buttonUI);
		button.setLocation(38, 278);
		return button;
	}

	DemoButton getDemoButton4() {
		DemoButton button = new DemoButton();
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.addActionListener(new DemoExtendedFreeStartListener(this));
		DemoButtonUI buttonUI = new DemoButtonUI();
		buttonUI.setNormalUrl(getClass().getResource("/res/pics/main/b_demo_free_start_" + language + ".png"));
		buttonUI.setRolloverUrl(getClass().getResource("/res/pics/main/b_demo_free_start_" + language + ".png"));
		button.setUI(buttonUI);
		button.setLocation(261, 189);
		return button;
	}

	void openPurchaseWebsite() {
		String title = config.getString("registration/card[@id='card1']/button[@id='purchase']/text");
		String message = config.getString("activation/messages/message[@id='open_website']");

		// Only a YES answer opens the browser; a malformed address is logged and the user sees
		// nothing.
		if (WindowUtils.showConfirmDialog(dialog, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			try {
				BrowserLauncher.open(new URL("http://www.vendor.example/index.php?c=cHVyY2hhc2U="));
			} catch (MalformedURLException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	void showActivationDialog() {
		// The activation dialog is owned by the start splash frame, not by this dialog.
		ActivationDialog.getInstance(StartSplash.getInstance().getFrame()).setVisible(true);
	}

	/**
	 * Starts the free demo through StartSplash, then disposes the dialog.
	 */
	void startFreeDemo() {
		StartSplash.activateFreeDemo();
		dialog.dispose();
	}
}
