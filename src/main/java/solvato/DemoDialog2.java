/*
 * Builds the modal startup demo dialog: a left column with an OS-specific activation picture and a
 * right card area holding one DemoCardPanel. The constructor creates the JDialog and starts the
 * AsyncPanel worker that runs buildContent. The card's own worker later notifies
 * TaskDoneListener5, which resizes the dialog to the card background's height. The card's button
 * listeners write result and dispose the dialog, and getResult reads the choice after
 * displayDialog returns.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.jdesktop.swingworker.SwingWorker;

public final class DemoDialog2 extends AsyncPanel {
	
	private JPanel activationPanel;
	JPanel cardPanel;
	private ComponentFactory config;
	AsyncPanel cardContent;
	CardLayout cardLayout;
	private static Logger logger = Logger.getLogger(DemoDialog.class.getName());
	
	/**
	 * The dialog window is held here so listeners can dispose it directly.
	 */
	JDialog dialog;
	
	// 0 = dismissed, 1 = demo started, 2 = bafree demo chosen
	int result = 0;
	
	public final int getResult() {
		return result;
	}
	
	private static DemoDialog2 instance;
	
	private StartSplash parent;

	String language; 

	/**
	 * Only the first call's parent is used; later calls return the existing dialog unchanged.
	 */
	public static synchronized DemoDialog2 getInstance(final StartSplash parent) {
		if (instance==null) {
			instance = new DemoDialog2(parent);
		}
		return instance;
	}

	private DemoDialog2(StartSplash parent) {
		this.parent = parent;
		
		config = ComponentFactory.getInstance();
		
		language = SystemPreferences.getInstance().getLocale().getLanguage();
		

		// Any language other than German falls back to "en", so image names need only de and en
		// variants.
		if (!language.equals("de")) {
			language = "en";
		}
		
		dialog = new JDialog(parent.getFrame());
		dialog.setTitle(config.getString("general/dialogs/jdialog[@id='demo']/title"));
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.setBounds(50, 50, 670, 310);
		// This size of 670×440 replaces the one given by setBounds, and the position is then set
		// relative to the main frame.
		dialog.setSize(670, 440);
		dialog.setResizable(true);
		dialog.setModal(true);
        dialog.setLocationRelativeTo(MainFrame.getInstance());
        // The worker is started before this panel is added to the content pane.
        startWorker();
		dialog.getContentPane().add(this);
		
		
		dialog.addWindowListener(new DemoDialogCloseListener(this));
	}
	
	@Override
	protected final void buildContent() {
		// Two columns: a fixed 163 px activation panel, with the card area filling the rest; one
		// row fills the height.
		double[][] dimensions = { {163, TableLayout.FILL}, { TableLayout.FILL } };
		setLayout(new TableLayout(dimensions));
		activationPanel = createActivationPanel();
		add(activationPanel, "0,0");
		
		DemoDialog2 instance = DemoDialog2.this;
		
		JPanel panel = new JPanel();
		instance.cardLayout = new CardLayout();
		instance.cardLayout.setHgap(10);
		instance.cardLayout.setVgap(10);
		
		panel.setLayout(instance.cardLayout);
		instance.cardPanel = panel;
		add(instance.cardPanel, "1,0");
		
		instance= DemoDialog2.this;
		// cardContent is created only once, so a repeated buildContent reuses the same card and
		// does not start a second worker.
		if (instance.cardContent == null) {
			instance.cardContent = new DemoCardPanel(instance);
			SwingWorker worker = instance.cardContent.startWorker(); 
			
			worker.addPropertyChangeListener(new TaskDoneListener5(instance));
			
			instance.cardPanel.add("card1", instance.cardContent);
			instance.cardLayout.addLayoutComponent(instance.cardContent, "card1");
		}
		instance.cardLayout.show(instance.cardPanel, "card1");
	}
	
	/**
	 * Applies the new size, revalidates and re-centres on the start splash frame;
	 * TaskDoneListener5 calls it once the card is ready.
	 */
	public final void resizeDialog(int width, int height) {
		dialog.setSize(width, height);
		dialog.validate();
        dialog.setLocationRelativeTo(parent.getFrame());
	}
	
    private JPanel createActivationPanel() {
		String key = "/res/pics/main/activation_windows.png";
		
		// The Windows picture is the default, and Linux and Mac replace it; any other system keeps
		// the Windows picture.
		if (!OS.isWindows()) {
			if (OS.isLinux()) {
				key = "/res/pics/main/activation_linux.png";
			} else if (OS.isMacintosh()) {
				key = "/res/pics/main/activation_mac.png";
			}
		}
		
		Image image = Toolkit.getDefaultToolkit().createImage(getClass().getResource(key));
		JPanel panel = new DemoBackgroundPanel(this, image);

        // One column, with an 80 px first row followed by eight rows of 30 px.
        double[][] dimensions = { {TableLayout.FILL}, {80, 30, 30, 30, 30, 30, 30, 30, 30} };
		panel.setLayout(new TableLayout(dimensions));
		
		// Waits until the image is fully loaded so the background panel can draw it right away; an
		// interruption is only logged and the panel is still returned.
		MediaTracker tracker = new MediaTracker(panel);
		tracker.addImage(image, 0);
		try { 
	        tracker.waitForID(0);
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}
		
		return panel;
	}

	/**
	 * On this modal dialog setVisible(true) blocks until the dialog is disposed, after which
	 * getResult holds the choice.
	 */
	public final void displayDialog(boolean silent) {
		dialog.setVisible(true);
	}
}
