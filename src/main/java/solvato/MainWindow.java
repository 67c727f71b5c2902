package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ComponentInputMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The application object: it starts the program ({@link #main(String[])}), holds the main panel
 * and its keyboard mapping (the <code>WHEN_IN_FOCUSED_WINDOW</code> input map of the main panel,
 * key stroke to action name).
 * <p>
 * Keymap files (*.ukm) are properties files, one line a key stroke
 * (<code>KeyStroke.toString()</code>) with the name of its action. The mapping in use is stored on
 * quit in the last keymap file, or in the keymap directory, and loaded again at the next start.
 */
public final class MainWindow {

	/** the keymap used until the user imports or edits one */
	private static final String DEFAULT_KEYMAP = "/res/keymaps/default.ukm";

	/** the file the mapping is stored in when no keymap file was chosen yet */
	private static final String KEYMAP_FILE = "default.ukm";

	private static MainWindow instance;

	private static Logger logger = Logger.getLogger(MainWindow.class.getName());

	/** the main panel; its action map holds the actions of both decks */
	public MainPanel mainPanel;

	/** the directory of the keymap files */
	public File mappingDir;

	/** the keymap file in use, null until one is chosen or stored */
	public File mappingFile;

	/** the store of the last keymap file */
	public SystemPreferences mappingStore;

	/** the mapping set aside while a table cell editor has the focus */
	private InputMap suspendedMap;

	private MainWindow() {
		mappingStore = SystemPreferences.getInstance();
		mappingDir = new File(mappingStore.getUMDataDirectory(), "keymaps");
	}

	public static synchronized MainWindow getInstance() {
		if (instance == null) {
			instance = new MainWindow();
		}
		return instance;
	}

	/**
	 * Returns the object that knows the key strokes of the actions.
	 */
	public static MainWindow getShortcutMap() {
		return getInstance();
	}

	/**
	 * Loads the last keymap (or the default one) onto the main panel; called at the end of
	 * {@link MainPanel#buildUI()}.
	 */
	public final void initialize() {
		File file = mappingStore.getLastKeyMapping();
		ComponentInputMap map = null;
		if (file != null && file.isFile()) {
			map = readKeymapFile(file);
			// mappingFile is set only when the file was read; otherwise it stays null and the
			// default mapping goes in.
			if (map != null) {
				mappingFile = file;
			}
		}
		applyInputMap(map);
	}

	//////////////////////////////////// keymap ////////////////////////////////////

	/**
	 * Reads a keymap file.
	 *
	 * @return the mapping of the file, for the main panel (empty if the file can't be read)
	 */
	public final ComponentInputMap loadKeymap(File file) {
		ComponentInputMap map = readKeymapFile(file);
		// Callers get an empty mapping instead of null when the file can't be read.
		return map != null ? map : new ComponentInputMap(mainPanel);
	}

	/**
	 * Reads a keymap file; null if the file can't be read.
	 */
	private ComponentInputMap readKeymapFile(File file) {
		ComponentInputMap map = new ComponentInputMap(mainPanel);
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			readKeymap(in, map);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			// null tells initialize that the file couldn't be read, even if some lines were
			// already put.
			map = null;
		} finally {
			close(in);
		}
		return map;
	}

	/**
	 * Writes a mapping into a keymap file.
	 */
	public final void saveKeymap(ComponentInputMap map, File file) {
		Properties properties = new Properties();
		KeyStroke[] keys = map.keys();
		// InputMap.keys() is null for a map with no bindings.
		for (int i = 0; keys != null && i < keys.length; i++) {
			Object action = map.get(keys[i]);
			// Properties rejects null values, so unbound strokes are left out.
			if (action != null) {
				properties.setProperty(keys[i].toString(), action.toString());
			}
		}
		OutputStream out = null;
		try {
			// getAbsoluteFile gives a bare file name a parent, so its directory can be created.
			File dir = file.getAbsoluteFile().getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			out = new FileOutputStream(file);
			properties.store(out, "keymap");
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		} finally {
			close(out);
		}
	}

	/**
	 * Stores the mapping in use into the keymap file, or into the keymap directory when no file
	 * was chosen, and remembers the file for the next start.
	 */
	public final void saveMapping(File dir, File file) {
		// With no file chosen the mapping goes to default.ukm in the given directory.
		if (file == null) {
			file = new File(dir, KEYMAP_FILE);
		}
		saveKeymap(getInputMap(), file);
		mappingFile = file;
		mappingStore.setLastUserKeyMapping(file);
	}

	/**
	 * Puts a mapping onto the main panel; null puts the default mapping.
	 */
	public final void applyInputMap(ComponentInputMap map) {
		// JComponent.setInputMap for WHEN_IN_FOCUSED_WINDOW needs a ComponentInputMap of this very
		// panel, so the mapping is copied into a new one.
		ComponentInputMap installed = new ComponentInputMap(mainPanel);
		if (map == null) {
			// If the resource is missing, in is null and the panel gets an empty mapping with no
			// shortcuts.
			InputStream in = MainWindow.class.getResourceAsStream(DEFAULT_KEYMAP);
			try {
				if (in != null) {
					readKeymap(in, installed);
				}
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			} finally {
				close(in);
			}
		} else {
			copy(map, installed);
		}
		// Drop any mapping set aside for a cell editor; otherwise a later onEditorFocusLost would
		// put the old mapping back over this one.
		suspendedMap = null;
		mainPanel.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, installed);
	}

	/**
	 * Returns a copy of the mapping in use.
	 */
	public final ComponentInputMap getInputMap() {
		ComponentInputMap map = new ComponentInputMap(mainPanel);
		copy(currentMap(), map);
		return map;
	}

	/**
	 * Returns the first key stroke bound to the action, or null.
	 */
	public final KeyStroke getKeyStroke(String action) {
		InputMap map = currentMap();
		KeyStroke[] keys = map == null ? null : map.keys();
		// The first match follows the map's own key order, which the map doesn't fix.
		for (int i = 0; action != null && keys != null && i < keys.length; i++) {
			if (action.equals(map.get(keys[i]))) {
				return keys[i];
			}
		}
		return null;
	}

	/**
	 * Returns the text of the key stroke bound to the action, such as "Ctrl+Q", or "" if there is none.
	 */
	public final String getShortcutText(String action) {
		KeyStroke stroke = getKeyStroke(action);
		if (stroke == null) {
			return "";
		}
		String modifiers = KeyEvent.getKeyModifiersText(stroke.getModifiers());
		String key = KeyEvent.getKeyText(stroke.getKeyCode());
		// Modifiers "Ctrl" and key "Q" give "Ctrl+Q"; with no modifiers only "Q".
		return modifiers.length() == 0 ? key : modifiers + "+" + key;
	}

	public final String getKeyBinding(String action) {
		return getShortcutText(action);
	}

	/**
	 * A table cell editor got the focus: the shortcuts are set aside so that the keys type.
	 */
	public final void onEditorFocusGained() {
		// The second check keeps a repeated focus gain from setting aside the empty map and losing
		// the real shortcuts.
		if (mainPanel != null && suspendedMap == null) {
			suspendedMap = mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			mainPanel.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, new ComponentInputMap(mainPanel));
		}
	}

	/**
	 * The table cell editor lost the focus: the shortcuts work again.
	 */
	public final void onEditorFocusLost() {
		if (mainPanel != null && suspendedMap != null) {
			mainPanel.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, suspendedMap);
			suspendedMap = null;
		}
	}

	//////////////////////////////////// private ////////////////////////////////////

	private InputMap currentMap() {
		// While an editor has the focus the panel holds an empty map, so lookups and saves must
		// read the one set aside.
		if (suspendedMap != null) {
			return suspendedMap;
		}
		return mainPanel == null ? null : mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	private static void readKeymap(InputStream in, InputMap map) throws IOException {
		Properties properties = new Properties();
		properties.load(in);
		for (Iterator it = properties.stringPropertyNames().iterator(); it.hasNext();) {
			String key = (String) it.next();
			// The text is KeyStroke.toString() form, such as "ctrl pressed Q"; a malformed line
			// gives null and is skipped, the rest still load.
			KeyStroke stroke = KeyStroke.getKeyStroke(key);
			if (stroke != null) {
				map.put(stroke, properties.getProperty(key));
			} else {
				logger.warning("Unknown key stroke in keymap: " + key);
			}
		}
	}

	private static void copy(InputMap from, InputMap to) {
		KeyStroke[] keys = from == null ? null : from.keys();
		for (int i = 0; keys != null && i < keys.length; i++) {
			to.put(keys[i], from.get(keys[i]));
		}
	}

	/**
	 * Close errors are only logged, so a finally block never throws past the real error.
	 */
	private static void close(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	///////////////////////////////////// start /////////////////////////////////////

	/**
	 * Starts the program: preferences, translations, splash, the licence and demo path, the skin,
	 * the main frame, the last tracks of the decks, the update check and the MIDI input.
	 */
	public static void main(String[] args) {
		// Replaced first, so everything the later steps write to System.err goes through it.
		System.setErr(new ErrorLogStream(System.err));

		SystemPreferences preferences = SystemPreferences.getInstance();
		Locale locale = preferences.getLocale();
		// The locale is set before the translations are loaded and before any component is
		// created.
		Locale.setDefault(locale);
		UIManager.getDefaults().setDefaultLocale(locale);
		Translations.init();

		StartSplash splash = StartSplash.getInstance();
		splash.setVisible(true);
		splash.setProgress(5, "Starting " + FeatureFlags.getProductName() + "...");

		splash.setProgress(10, "Checking licence...");
		if (!FeatureFlags.isLicenced() && FeatureFlags.isDemo()) {
			DemoDialogExtended.getInstance(splash).displayDialog(false);
		}

		splash.setProgress(50, "Loading skin...");
		SkinManager.init();

		splash.setProgress(70, "Creating main window...");
		// the window's components are built on the event queue, which already paints the splash
		MainFrame frame = MainFrame.getInstance();
		try {
			// The main thread waits until the frame is built; any failure there stops the start.
			SwingUtilities.invokeAndWait(frame::initialize);
		} catch (Exception e) {
			throw new IllegalStateException("Couldn't create the main window", e);
		}

		splash.finishProgress(false);
		frame.setVisible(true);

		// an empty file archive: offer to import the music folders (unless the user said not to)
		if (preferences.isShowEmptyFileArchiveDialog()) {
			AppFrames.offerImportIfEmpty();
		}

		PlayerManager players = frame.getModel();
		// The tracks are restored only once the frame is built and shown.
		players.getLeftPlayer().restoreLastTrack();
		players.getRightPlayer().restoreLastTrack();

		if (!FeatureFlags.isLicenced()) {
			ActivationPopup.getInstance().display();
		}

		frame.checkForUpdates();

		if (FeatureFlags.isEnabled(4)) {
			MidiManager.getInstance().refreshInput();
		}
	}
}
