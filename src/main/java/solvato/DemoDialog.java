/*
 * Builds and shows a single modal demo dialog. A fixed-width platform image sits on the left, and
 * a card panel on the right holds one page, DemoPage2. The page's worker is started, and
 * TaskDoneListener3 shows the card and resizes the dialog to the page's background once the worker
 * reports "task_done". The action and listener classes reach into the package-visible fields
 * dialog, page, cardPanel, cardLayout, resources and language.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;

public class DemoDialog extends AsyncPanel {

	private static DemoDialog instance;

	static Logger LOGGER = Logger.getLogger(DemoDialog.class.getName());

	private JPanel imagePanel;

	JPanel cardPanel;
	ComponentFactory resources;
	AsyncPanel page;
	CardLayout cardLayout;
	JDialog dialog;
	private MainFrame owner;

	String language;

	/**
	 * The first call creates the dialog, and that constructor already shows it modally. Later
	 * calls return the same object without showing it again.
	 */
	public static synchronized DemoDialog getInstance(MainFrame owner) {
		if (instance == null) {
			instance = new DemoDialog(owner);
		}

		return instance;
	}

	private DemoDialog(MainFrame owner) {
		this.owner = owner;
		resources = ComponentFactory.getInstance();
		language = SystemPreferences.getInstance().getLocale().getLanguage();

		// Only "de" and "en" remain, so page image names become, for example, demo2_bg_en.png for
		// any locale other than German.
		if (!language.equals("de")) {
			language = "en";
		}

		dialog = new JDialog(owner);
		dialog.setTitle(resources
				.getText("general/dialogs/jdialog[@id='demo']/title"));
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setBounds(50, 50, 600, 380);
		// This size replaces the 600x380 from setBounds, so the dialog starts at 670x440. Its
		// 50,50 position is then replaced by centring on the main frame.
		dialog.setSize(670, 440);
		dialog.setResizable(true);
		dialog.setModal(true);
		dialog.setLocationRelativeTo(MainFrame.getInstance());
		startWorker();
		dialog.getContentPane().add(this);
		dialog.addWindowListener(new DemoDialogWindowListener(this));
		// Content and the window listener must be in place before this call, because setVisible on
		// a modal dialog blocks until the dialog is closed.
		dialog.setVisible(true);

	}

	@Override
	protected final void buildContent() {

		// row sizing
		double[] row = new double[] { TableLayout.FILL };
		// column sizing
		double[] col = new double[] { 163, TableLayout.FILL };

		setLayout(new TableLayout(new double[][] { col, row }));

		imagePanel = createImagePanel();
		add(imagePanel, "0,0");

		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardLayout.setHgap(10);
		cardLayout.setVgap(10);
		cardPanel.setLayout(cardLayout);
		add(cardPanel, "1,0");

		showPage2();
	}

	/**
	 * Creates the page only once and keeps it in page. Storing it before the worker starts lets
	 * DemoPage2 style itself through demoDialog.page. The page is registered under the name
	 * "card1", which both this method and TaskDoneListener3 show.
	 */
	private void showPage2() {
		if (page == null) {
			page = new DemoPage2(this);
			SwingWorker worker = page.startWorker();
			worker.addPropertyChangeListener(new TaskDoneListener3(this));
			cardPanel.add("card1", page);
			cardLayout.addLayoutComponent(page, "card1");
		}
		cardLayout.show(cardPanel, "card1");
	}

	/**
	 * Picks the image by platform: Linux and Mac have their own files, and Windows or any other
	 * system falls back to the Windows image.
	 */
	private JPanel createImagePanel() {
		String imgPath = "/res/pics/main/activation_windows.png";

		if (!OS.isWindows()) {
			if (OS.isLinux()) {
				imgPath = "/res/pics/main/activation_linux.png";
			} else {
				if (OS.isMacintosh()) {
					imgPath = "/res/pics/main/activation_mac.png";
				}
			}
		}
		java.awt.Image image = java.awt.Toolkit.getDefaultToolkit()
				.createImage(getClass().getResource(imgPath));

		JPanel imgPanel = new ImageBackgroundPanel(this, image);

		double[] row = new double[] { TableLayout.FILL };
		double[] col = new double[] { 80, 30, 30, 30, 30, 30, 30, 30, 30 };

		// The array order here gives one filling column and nine rows: 80 pixels, then eight rows
		// of 30.
		imgPanel.setLayout(new TableLayout(new double[][] { row, col }));

		MediaTracker mediaTracker = new MediaTracker(imgPanel);
		mediaTracker.addImage(image, 0);

		try {
			// Blocks until the image is loaded, so the panel paints a complete picture. If the
			// wait is interrupted, the interruption is only logged and the panel is still
			// returned.
			mediaTracker.waitForID(0);
		} catch (InterruptedException e) {
			LOGGER.log(Level.WARNING, "", e);
		}
		imgPanel.setPreferredSize(new Dimension(133, 457));

		return imgPanel;
	}

	public final void close() {
		dialog.dispose();
	}

	/**
	 * validate re-lays out the content at the new size, and the dialog is then re-centred on the
	 * owner passed at construction.
	 */
	public final void resizeDialog(int width, int height) {
		dialog.setSize(width, height);
		dialog.validate();
		dialog.setLocationRelativeTo(owner);
	}

}
