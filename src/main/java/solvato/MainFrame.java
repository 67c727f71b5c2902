package solvato;

import com.l2fprod.gui.plaf.skin.SkinTitlePane;
import com.l2fprod.gui.plaf.skin.SkinWindowButton;
import com.l2fprod.util.OS;
import com.solvato.macfilechooser.NativeFileChooserMac;
import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.FocusManager;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Main application frame.
 */
public class MainFrame extends IconFrame  {
	
	private static MainFrame instance;
	public static boolean dockHidden;
	public Dimension size;
	MainPanel mainPanel;
	private String picsPath = "/res/pics/";
	private Vector savingQueue;
	Logger logger = Logger.getLogger(this.getClass().getName());

	private SystemTrayController trayIcon;
	
	private DisplayMode originalDisplayMode;
	private GraphicsDevice screenDevice;
	private DisplayMode fullscreenMode;
	private boolean fullscreen = false;
	private Observable observable = new Observable();
	private Point savedLocation;

	private SkinManager skin;

	/**
	 * Lazy singleton. The lock keeps two threads from each building a frame.
	 */
	public static synchronized MainFrame getInstance (){
		if (instance == null) {
           instance = new MainFrame();
        }
      return instance;
	}
	
	/** Constructor. Sets title and initializes GUI elements. */
	private MainFrame () {
		// MacIntegration is loaded by name and only on Mac OS, so other platforms never need that
		// class. Any failure is logged and startup continues.
		if (OS.isMacintosh()) {
			installTitleBarListeners();
			try {
				Class<?> macHandler;
				Constructor<?> constructor;
				if ((macHandler = Class.forName("com.solvato.main.view.MacIntegration")) != null) {
					if ((constructor = macHandler.getConstructor(MainFrame.class)) != null) {
						constructor.newInstance(this);
					}
				}
			} catch (Exception ex) {
				logger.log(Level.WARNING, "", ex);
			}
		}
		updateTitle();
		URL picsUrl = this.getClass().getResource(picsPath);
		// From here on, picsPath holds the resource's file path, not the classpath prefix.
		picsPath = picsUrl.getFile();
		savingQueue = new Vector(2);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		/*
		 * Read size
		 */
		
		skin = SkinManager.getInstance();
		if (skin != null) {
			logger.info("Creating Main GUI Skin...");
			try {	
				size = skin.getSkinSize();
				// Minimum, maximum and current size are all the skin size, which pins the frame to
				// it. If reading the skin fails, size stays null.
				this.setSize(size);
				this.setMinimumSize(size);
				this.setMaximumSize(size);
			} catch (Exception ex) {
				logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);	
			}
		} else {
			logger.warning("No skin loaded!");
		}
		
		/*
		 *  Create contents
		 */
		
		mainPanel = new MainPanel();

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);
		// Resizable is still true, but setSkinSize below sets min = max, so the size cannot
		// actually change.
		this.setResizable(true);
		if (size != null) {
			this.setSkinSize(size);
		}
		
		MainFrameListener listener = new MainFrameListener(this);
		this.addWindowListener(listener);
		this.addComponentListener(listener);
		this.addWindowStateListener(listener);

		this.setLocationRelativeTo(null);
		
		ColumnVisibilityManager.getInstance().restoreFrame(this);
		// Taken after restoreFrame, so leaving fullscreen returns to the restored position, not
		// the centred one.
		this.savedLocation = this.getLocation(); /* Remember the location after restoring the frame */
		
		/* Shortcut overlay */
		this.setGlassPane(new ShortcutOverlay(mainPanel));
	}
	
	private void installTitleBarListeners() {
		try {
		
			int count = 0;
			Component child = null;
			
			// getComponentCount is never negative, so this return is never taken. A layered pane
			// with fewer than two children throws below, and the catch logs it.
			if ((count = this.getLayeredPane().getComponentCount()) < 0) {
				return;
			}
			
			// This expects the skin title pane at index 1 of the layered pane. Any other layout
			// leaves the listeners uninstalled.
			if ((child = this.getLayeredPane().getComponent(1)) instanceof SkinTitlePane) {
				SkinTitlePane title = (SkinTitlePane)child;
				int childCnt = title.getComponentCount();

				for (int i = 0; i < childCnt; ++i) {
					
					if ((child = title.getComponent(i)) instanceof SkinWindowButton) {
						SkinWindowButton button = (SkinWindowButton)child;
						if (button.getActionCommand().equals("Minimize")) {
						
							Action ac;
							if ((ac = button.getAction()) != null) {
								// Re-enables the skin's minimize action and adds a listener
								// alongside it.
								ac.setEnabled(true);
							}
							
							button.addActionListener(new MinimizeButtonListener(this));
						}
						
					} else if (child instanceof SkinTitlePane.SystemMenuBar) {
						SkinTitlePane.SystemMenuBar menubar = (SkinTitlePane.SystemMenuBar)child;
						JMenu menu = (JMenu)menubar.getComponent(0);
						
						Component menuItem = null;
						JMenuItem menuItemCast = null;
						for (int j = 0; j < menu.getMenuComponentCount(); ++j) {
							
							if ((menuItem = menu.getMenuComponent(j)) instanceof JMenuItem) {
								if ((menuItemCast = (JMenuItem)menuItem).getAction() instanceof SkinTitlePane.IconifyAction) {
									// The iconify item in the system menu gets the same listener
									// as the Minimize button.
									menuItemCast.addActionListener(new IconifyMenuListener(this));
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.log(Level.WARNING, "", ex);
		}
	}
	
	/**
	 * Checks if the current screen is set to the skin's main panel dimension.
	 */
	public final boolean isScreenSizeMatchingSkin()
	{
		DisplayMode dm;
		Dimension skinSize = skin.getSkinSize();

		// The first call caches the display mode, so later calls compare against the startup mode,
		// not the current one.
		if (this.originalDisplayMode == null) {
			GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
			
			if (graphicsEnvironment == null) {
				logger.log(Level.INFO, "!graphics environment is null");
			} else {
				this.screenDevice = graphicsEnvironment.getDefaultScreenDevice();
				if (this.screenDevice == null) {
					logger.log(Level.INFO, "!defaultScreenDevice is null!");
				} else {
					this.originalDisplayMode = screenDevice.getDisplayMode();
				}
			}
		}
		dm = this.originalDisplayMode;
		
		if (skinSize == null ||  dm == null) {
			return false;
		}
		// Only width and height are compared. A 1024x768 mode matches a 1024x768 skin at any bit
		// depth or refresh rate.
		if (dm.getWidth() == skinSize.width && dm.getHeight() == skinSize.height) { 
			return true;
		} else {
			return false;
		}
	}

	public static void setDockVisible (boolean visible) {
		NativeFileChooserMac.HideDock(!visible);
	}

	public final void updateTitle () {
		String version = SystemPreferences.getInstance().getSolvaToVersion();
		this.setTitle(FeatureFlags.getProductName() + " - V." + version);
	}

	public final void setSkinSize (Dimension size) {
		this.size = size;
		final Dimension dim = new Dimension (this.size.width, this.size.height);
		// Rectangle(w, h) puts the maximized bounds at 0,0 with the skin's size.
		setMaximizedBounds(new Rectangle(size.width, size.height));
		setMaximumSize(dim);
		setMinimumSize(dim);
		setSize(dim);
	}

	public final MainPanel getMainPanel () {
		return mainPanel;
	}

	/**
	 * Add the observer to observe the main frame
	 * @param	observer	the observer to add
	 */
	public final void addObserver (Observer observer) {
		observable.addObserver(observer);
	}

	/**
	 * Add a track to the id3 tag saving queue. The queue is written on shutdown.
	 * @param f the track
	 */
	public final void addToSavingQueue (Track f) {
		/*
		 * Check if we already have this one on the list
		 */
		if (!savingQueue.contains(f)) {
			savingQueue.add(f);
		}
	}

	/**
	 * Tries to save the ID3 tags of all tracks in the savingQueue. 
	 */
	public final void saveId3Tags () {
		Id3TagManager tt = Id3TagManager.getInstance();
		Track f;
		
		// Index-based loop, because successful entries are removed while iterating.
		for (int i = 0; i < savingQueue.size(); ++i) {
			f = (Track)savingQueue.get(i);
			/*
			 * Write the values into the id3 tag
			 */
			boolean result = tt.writeTags(f, false);
			/* Remove from queue if write operation was successful */
			if (result == true) {
				Track f2;
				if ((f2 = (Track)savingQueue.remove(i)) == null || !f2.equals(f)) {
					logger.warning("Failed removing file from id3SavingQueue. File=" + f);
				}
				logger.info("ID3 tag for " + f + " successfully updated and removed from IDSavingQueue.");	
				/* The next entry moved to this index */
				--i;
			}
		}
	}

	public final PlayerManager getModel () {
		return mainPanel.getPlayerControls();
	}

	/**
	 * Returns the glass pane if it is the shortcut overlay, null otherwise.
	 */
	public final ShortcutOverlay getShortcutOverlay () {
		Component glass;
		if ((glass = getGlassPane()) instanceof ShortcutOverlay) {
			return (ShortcutOverlay)glass;
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#getMinimumSize()
	 */
	@Override
	public Dimension getMinimumSize () {
		// Null when no skin size was read.
		return this.size;
	}
	/* (non-Javadoc)
	 * @see java.awt.Component#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize () {
		return this.size;
	}
	
	/**
	 * First basic initialization of the GUI
	 */
	public final void initialize () {

		mainPanel.buildUI();
		
		MainFocusPolicy focusPolicy = MainFocusPolicy.getInstance();
		FocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(focusPolicy);
		setFocusTraversalPolicy(focusPolicy);
		setFocusTraversalPolicyProvider(true);
		
		applyFullscreenState();
		
		/*
		 * Now also start the toolbar state updater
		 */
		ToolbarStateUpdater.getInstance().start();
	}

	/**
	 * Checks if the screen size matches the skin size and sets the window into fullscreen
	 * accordingly.
	 */
	public final void applyFullscreenState () {
		if (isScreenSizeMatchingSkin()) {
			// On Mac OS the dock is hidden instead of maximizing.
			if (!OS.isMacintosh()) {
				setExtendedState(JFrame.MAXIMIZED_BOTH);
			} else {
				setDockVisible(false);
			}
		} else {
			// Also restores the dock on Mac OS when the skin no longer fills the screen.
			setExtendedState(JFrame.NORMAL);
			if (OS.isMacintosh()) {
				setDockVisible(true);
			}
		}
	}
	
	/**
	 * Returns true if the display mode has been switched to the skin's size
	 * @return	true if the screen is switched into full resolution, false otherwise
	 */
	public final boolean isFullscreenSwitched () {
		return fullscreen;
	}

	/**
	 * Minimize into systray
	 */
	public final void minimizeToTray () {
		if (trayIcon == null) {
			trayIcon = new SystemTrayController();
		}
		trayIcon.setTrayMode(true);
	}
	
	/**
	 * @param noConfirmation	true to shut down without asking the user
	 * @return	true if the shutdown has been started, false if the user declined
	 */
	public final boolean requestShutdown (boolean noConfirmation) {
		
		// noConfirmation skips the question even while a player is running.
		if ((MainPanel.isAnyPlayerPlaying() || SystemPreferences.getInstance().isShowConfirmationOnQuit()) && noConfirmation == false) {
			/*
			 * Ask user if really wants to shutdown
			 */
			int res = WindowUtils.showConfirmation(this, ComponentFactory.getDefault().getText("main/quit_confirmation/message"),
				ComponentFactory.getDefault().getText("main/quit_confirmation/title"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE);
			
			if (res != JOptionPane.YES_OPTION) {
				return false;
			}	
		}

		String msg = ComponentFactory.getInstance().getText("main/shutdown_dialog/label[@id='shutdown_solvato']");
		ProgressMonitor progressBar = new ShutdownProgressMonitor(this, MainFrame.getInstance(), msg, "", 0, 100);
		// Zero delays make the progress dialog appear at once.
		progressBar.setMillisToDecideToPopup(0);
		progressBar.setMillisToPopup(0);
		
		ShutdownWorker swingWorker = new ShutdownWorker(this, progressBar);
		swingWorker.addPropertyChangeListener(new ShutdownProgressListener(this, progressBar));
				
		// Input stays disabled for good, because the worker's done() exits the VM.
		setEnabled(false);
		swingWorker.execute();

		return true;
	}

	public final void leaveFullscreen () {
		// Does nothing unless a display switch happened. fullscreenMode is only set by
		// switchDisplayMode.
		if (fullscreenMode != null && fullscreen) {
			setExtendedState(JFrame.NORMAL);
			switchDisplayMode(false);
		}
	}

	/**
	 * Starts a Thread that checks for software updates if enabled and starts the device scan.
	 */
	public final void checkForUpdates () {
		if (SystemPreferences.getInstance().isCheckForUpdatesOnStartup()) {
			// The update check runs on a plain thread. The device scan below runs whatever the
			// preference says.
			Thread worker = new Thread(new UpdateCheckTask(this));
			worker.start();
		}		
		/* 
		 * Start device scan
		 */
		DeviceScanWorker deviceScanner = new DeviceScanWorker();
		deviceScanner.execute();
	}

	public static void showMiniMode()
	{
		MainFrame.getInstance().setVisible(false);
		MiniModeWindow mm = new MiniModeWindow();
		mm.setVisible(true);
	}

	public static void toggleDock()
	{
		NativeFileChooserMac.HideDock(!NativeFileChooserMac.isDockHidden());
	}
	
	/**
	 * Switches into fullscreen or out of it and requests user to confirm this.
	 * @param fullscreen	true if into fullscreen, false otherwise
	 */
	public final void setFullscreen (boolean fullscreen) {

		if (fullscreen) {
			// Saved before the switch, so setFullscreen(false) can put the window back.
			savedLocation = this.getLocation(); 
			switchDisplayMode(true);
			setExtendedState(JFrame.MAXIMIZED_BOTH);
			
			/* Ask for confirmation; the timer leaves fullscreen if nobody answers */
			String confirmationMessage = 
				Translations.getInstance().getText("errors/jdialog[@id='switch_fullscreen_confirmation']/message");
			String confirmationTitle = 
					Translations.getInstance().getText("errors/jdialog[@id='switch_fullscreen_confirmation']/title");
			// The one-element array lets the timer listener reach the dialog that
			// showTimedConfirmation creates.
			JDialog[] dialogMem = new JDialog[1];
			long confirmationTimeout = 5000;
			// After 5000 ms with no answer, the listener acts on the dialog. The timer fires at
			// most once.
			Timer timer = new Timer((int)confirmationTimeout, new FullscreenConfirmListener(this, dialogMem));
			timer.setRepeats(false);
			timer.start();
			int res = WindowUtils.showTimedConfirmation(this, dialogMem, confirmationMessage, confirmationTitle,
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
			// An answer before the timeout stops the timer, so the listener never runs.
			timer.stop();
			/* Leave fullscreen unless confirmed */
			if (res != JOptionPane.YES_OPTION) {
				// Any answer other than yes, including a timeout, reverts through the same method.
				setFullscreen(false);
			} 
		} else {
			switchDisplayMode(false);
			setExtendedState(JFrame.NORMAL);
			setLocation(savedLocation);
		}
	}
	
	/**
	 * Switches between real display size according to skin and the original size on startup
	 * @param switchIntoFullMode	true to switch into skin's display size, false to switch out 
	 * 								of it back to original settings
	 * @return	true if displaymode has been successfully switched, false otherwise
	 */
	private boolean switchDisplayMode (boolean switchIntoFullMode) {
		/* Get the skins dimension */
		Dimension skinSize = SkinManager.getInstance().getSkinSize();
		if (originalDisplayMode == null) {
			screenDevice = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
			originalDisplayMode = screenDevice.getDisplayMode(); 
		}
		// Keeps the original bit depth and refresh rate and changes only the resolution.
		fullscreenMode = new DisplayMode(skinSize.width, skinSize.height, originalDisplayMode.getBitDepth(), originalDisplayMode.getRefreshRate()); 
		
		if (switchIntoFullMode) {
			// If the screen is already at skin size, nothing is switched, false is returned and
			// the fullscreen flag stays unchanged.
			if (originalDisplayMode.getWidth() != skinSize.width || originalDisplayMode.getHeight() != skinSize.height) {
				if (PlatformUtils.switchDisplayMode(fullscreenMode, true)) {
					fullscreen = true;
					return true;
				}
				logger.warning("Couldn't change DisplayMode to " + fullscreenMode.getWidth()
						    + " " + fullscreenMode.getHeight()
						    + " " + fullscreenMode.getBitDepth()
						    + " " + fullscreenMode.getRefreshRate());
			}
		} else {
			// Switching back always targets the mode cached at first use.
			if (PlatformUtils.switchDisplayMode(originalDisplayMode, false)) {
				fullscreen = false;		
				return true;
			}
			logger.warning("Couldn't change DisplayMode to " + fullscreenMode.getWidth()
				  		 + " " + fullscreenMode.getHeight()
				  		 + " " + fullscreenMode.getBitDepth()
				  		 + " " + fullscreenMode.getRefreshRate());
		}
		return false;
	}
	
	/** 
	 * Shows the setup dialog later on the event dispatch thread.
	 */
	public final void showMixerWindow() {
		/* Create the task */
		Runnable task = new Thread(new ShowMixerTask(this));
		/* Schedule for later */
		SwingUtilities.invokeLater(task);
	}

	/**
	 * Checks for updates while showing a worker dialog and starts the device scan.
	 */
	public final void startUpdateCheck () {

		StartupWorker worker = new StartupWorker(this);
		
		SimpleWorkerDialog workerDialog =
			new SimpleWorkerDialog(worker, "Updates", "Checking for updates");
		workerDialog.showThen();
		
		/* 
		 * Start device scan
		 */
		DeviceScanWorker deviceScanner = new DeviceScanWorker();
		deviceScanner.execute();
	}
}
