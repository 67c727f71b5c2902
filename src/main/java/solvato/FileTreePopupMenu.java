/*
 * Context menu of the group tree, created once through getInstance and reused afterwards. The
 * constructor registers its items with ComponentFactory under a menu key. When certain feature
 * flags are off, it appends an edition suffix to the labels of the gated items. Each apply...State
 * method enables, disables or hides items for one kind of selection; the search and spread states
 * touch only a few items and leave the rest as the previous state set them. actionPerformed routes
 * a clicked item, by its component name, to AppFrames or to a spread worker shown in a progress
 * dialog.
 */
package solvato;

import com.l2fprod.util.OS;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

/**
 * The '{@code FileTreePopupMenu}' represents the popup menu of the group tree of the
 * {@code AppFrames}.
 * 
 */
public final class FileTreePopupMenu extends BaseMenu implements ActionListener {
	/**
	 * Returns the singleton instance for this '{@code class}'. If this singleton
	 * instance has not been created yet, a new object is instantiated.
	 * 
	 * @param handler The {@code AppFrames} object
	 * @return Returns the singleton instance for this '{@code class}'.
	 */
	public static FileTreePopupMenu getInstance(final AppFrames handler) {
		// Once the instance exists, the handler passed on later calls is ignored; the menu keeps
		// the first handler and its tree.
		if (instance == null) {
			instance = new FileTreePopupMenu(handler);
		}
		return instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(final ActionEvent e) {
		// Items are told apart by their component name, not by their label text, so translated
		// labels don't affect the dispatch.
		final Component source = (Component) e.getSource();
		final String name = source.getName();

		// This test stands apart from the else-if chain below, which still runs afterwards but
		// matches no other name.
		if (name.equals("add_files")) {
			handler.addFilesToGroup();
		}
		if (name.equals("add_dir")) {
			handler.importSelectedFiles();
		} else if (name.equals("add_cd")) {
			AppFrames.showCdDialog();
		} else if (name.equals("add_itunes_playlists")) {
			handler.showITunesPlaylistChooser();
		} else if (name.equals("new_group")) {
			handler.createGroup();
		} else if (name.equals("rename")) {
			handler.editGroup();
		} else if (name.equals("sync_group")) {
			handler.syncSelectedGroup();
		} else if (name.equals("remove")) {
			handler.removeSelectedGroup();
		} else if (name.equals("clear_search")) {
			handler.clearSearchGroup();
		} else if (name.equals("spread_randomly")) {
			// Both spread actions hand this menu to a worker, which reads the selected group
			// through the menu's tree and handler; the dialog is given the worker together with a
			// translated title and message.
			final RandomSpreadWorker worker = new RandomSpreadWorker(this);
			final String title = Translations.getInstance().getString(
					"general/dialogs/jdialog[@id='spreadOnPlaylistsRandomly']/title");
			final String msg = Translations.getInstance().getString(
					"general/dialogs/jdialog[@id='spreadOnPlaylistsRandomly']/message");
			final SimpleWorkerDialog dialog = new SimpleWorkerDialog(worker, title, msg);
			dialog.showThen();
		} else if (name.equals("spread_equally")) {
			final SortedSpreadWorker worker = new SortedSpreadWorker(this);
			final String title = Translations.getInstance().getString(
					"general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']/title");
			final String msg = Translations.getInstance().getString(
					"general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']/message");
			final SimpleWorkerDialog dialog = new SimpleWorkerDialog(worker, title, msg);
			dialog.showThen();
		} else if (name.equals(normalizeGroupName)) {
			handler.showAnalyzeDialog(true);
		} else if (name.equals("read_id3tags")) {
			handler.showReloadTagsDialog(true);
		} else if (name.equals(editTagsName)) {
			handler.editSelectedTracks(true);
		} else if (name.equals("calc_bpm_group")) {
			handler.showBpmCalculator(true);
		} else if (name.equals("export_itunes")) {
			// the iTunes export is not handled by this menu
		} else if (name.equals("set_fgcolor")) {
			handler.chooseGroupColor();
		} else if (name.equals(playHistorySaveAsPlaylistName)) {
			handler.exportPlaylist();
		} else if (name.equals(playHistorySaveAsCsvName)) {
			handler.exportToCsv();
		} else if (name.equals(playHistoryClearName)) {
			// Clearing the play history goes through a static AppFrames call, not through the
			// handler.
			AppFrames.initializeStore();
		} else if (name.equals("show_location")) {
			handler.openSelectedGroupFolder();
		} else if (name.equals("collapse_all_groups")) {
			handler.getGroupTree().collapseAll();
		} else if (name.equals("expand_all_groups")) {
			handler.getGroupTree().expandAll();
		}

		// Runs after every branch, including names that match nothing, so any click closes the
		// menu.
		setVisible(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JPopupMenu#firePopupMenuCanceled()
	 */
	@Override
	protected final void firePopupMenuCanceled() {
		super.firePopupMenuCanceled();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JPopupMenu#firePopupMenuWillBecomeInvisible()
	 */
	@Override
	protected final void firePopupMenuWillBecomeInvisible() {
		super.firePopupMenuWillBecomeInvisible();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JPopupMenu#firePopupMenuWillBecomeVisible()
	 */
	@Override
	protected final void firePopupMenuWillBecomeVisible() {
		super.firePopupMenuWillBecomeVisible();
	}

	/**
	 * Group tree of the handler, read once by the constructor; the state methods and both spread
	 * workers ask it for the selected group.
	 */
	FileArchiveTree tree;
	AppFrames handler;

	/**
	 * Component names used in several places; they must match the names of the registered items
	 * for dispatch and lookups to find them.
	 */
	private static String editTagsName = "edit_id3tags";
	private static String playHistoryName = "play_history";
	private static String playHistoryClearName = "play_history_clear";
	private static String playHistorySaveAsPlaylistName = "play_history_save_as_playlist";
	private static String playHistorySaveAsCsvName = "play_history_save_as_csv";
	private static String groupName = "group";

	/**
	 * Unlike the other names this one is an instance field; dispatch compares against it, while
	 * the constructor and setNormalizeEnabled use the literal.
	 */
	private String normalizeGroupName = "normalize_group";

	/** The {@code Logger} object */
	Logger logger = Logger.getLogger(getClass().getName());

	/** The singleton instance of this class */
	public static FileTreePopupMenu instance;

	/**
	 * Constructs a new '{@code FileTreePopupMenu}' object, registers its menu items and
	 * marks the items that the current edition does not allow.
	 * 
	 * @param handler The {@code AppFrames} object
	 */
	@SuppressWarnings("unused")
	private FileTreePopupMenu(final AppFrames handler) {
		// handler.getGroupTree() must already return the tree here, since the field is fixed at
		// construction.
		this.handler = handler;
		this.tree = handler.getGroupTree();
		final FileTreePopupMenu thisRef = this;
		// The findItem and setItemEnabled calls below look items up by name in this menu, so they
		// have to run after this registration.
		ComponentFactory.getInstance().registerMenu("filearchive/tree/popupmenu", this,
				thisRef);
		// Flag 3 gates normalizing and BPM calculation: when it is off, both labels get an edition
		// suffix, and setNormalizeEnabled and setCalcBpmEnabled keep both items disabled whatever
		// state is applied.
		if (!FeatureFlags.isAllowed(3)) {
			final JMenuItem itmNormalize = ComponentFactory.getInstance().findItem(thisRef,
					"normalize_group");
			if (itmNormalize != null) {
				itmNormalize.setText(itmNormalize.getText() + " ("
						+ "SoundDeck Professional" + ")");
			}
			final JMenuItem itmCalcBpm = Translations.getInstance().findItem(thisRef,
					"calc_bpm_group");
			if (itmCalcBpm != null) {
				itmCalcBpm.setText(itmCalcBpm.getText() + " ("
						+ "SoundDeck Professional" + ")");
			}
		}
		// Flag 10 gates the color item and the play-history clear and export items, but only the
		// color item is also forced off later, through setFgColorEnabled.
		if (!FeatureFlags.isAllowed(10)) {
			final JMenuItem itmSetColor = ComponentFactory.getInstance().findItem(thisRef,
					"set_fgcolor");
			if (itmSetColor != null) {
				itmSetColor.setText(itmSetColor.getText() + " (>="
						+ "SoundDeck Basic"
						+ ")");
			}
			final JMenuItem itmHistoryDeleteAll = ComponentFactory.getInstance().findItem(
					thisRef, playHistoryClearName);
			if (itmHistoryDeleteAll != null) {
				itmHistoryDeleteAll.setText(itmHistoryDeleteAll.getText() + " (>= "
						+ "SoundDeck Basic"
						+ ")");
			}
			final JMenuItem itmHistorySaveAsCsv = ComponentFactory.getInstance()
					.findItem(thisRef, playHistorySaveAsCsvName);
			if (itmHistorySaveAsCsv != null) {
				itmHistorySaveAsCsv.setText(itmHistorySaveAsCsv.getText() + " (>= "
						+ "SoundDeck Basic"
						+ ")");
			}
			final JMenuItem itmHistorySaveAsPls = ComponentFactory.getInstance()
					.findItem(thisRef, playHistorySaveAsPlaylistName);
			if (itmHistorySaveAsPls != null) {
				itmHistorySaveAsPls.setText(itmHistorySaveAsPls.getText() + " (>= "
						+ "SoundDeck Basic"
						+ ")");
			}
		}
		// On macOS with architecture index 0 the CD item is hidden; the group, file-selection and
		// track states repeat this check and hide it again instead of enabling it.
		if (OS.isMacintosh() && SystemInfo.getArchIndex() == 0) {
			final JMenuItem add_cd = ComponentFactory.getInstance().findItem(thisRef,
					"add_cd");
			add_cd.setVisible(false);
		}
	}

	/**
	 * The flag check wins over the argument, so with flag 10 off the item stays disabled even when
	 * a state asks for true.
	 */
	private void setFgColorEnabled(final boolean enabled) {
		if (!FeatureFlags.isAllowed(10)) {
			setItemEnabled("set_fgcolor", false);
		} else {
			setItemEnabled("set_fgcolor", enabled);
		}
	}

	/**
	 * All enabling goes through ComponentFactory and finds the item by its component name.
	 */
	private void setItemEnabled(final String componentName, final boolean enabled) {
		ComponentFactory.getInstance().setItemEnabled(this, componentName, enabled);
	}

	/**
	 * It sets the state of this popup menu to the EMPTY state by enabling, disabling and
	 * hiding items.
	 */
	public final void applyEmptyState() {
		// In this state only adding a directory, creating a group and clearing the search stay
		// enabled; the play-history submenu is shown, but its export items are disabled.
		setItemEnabled("add_files", false);
		setItemEnabled("add_dir", true);
		setItemEnabled("add_cd", false);
		setItemEnabled("new_group", true);
		setItemEnabled("rename", false);
		setItemEnabled("remove", false);
		setFgColorEnabled(false);
		setItemEnabled("clear_search", true);
		setItemEnabled("spread", false);
		setItemEnabled("read_id3tags", false);
		setNormalizeEnabled(false);
		setCalcBpmEnabled(false);
		setItemEnabled("show_location", false);
		setItemEnabled(groupName, false);
		setItemEnabled("sync_group", false);
		setItemEnabled(editTagsName, false);
		// findItem's result is used without a null check here and in the other state methods, so
		// the play_history and show_location items must be registered.
		ComponentFactory.getInstance().findItem(this, playHistoryName).setVisible(true);
		setItemEnabled(playHistorySaveAsCsvName, false);
		setItemEnabled(playHistorySaveAsPlaylistName, false);
	}

	/**
	 * It sets the state of this popup menu to the GROUP state by enabling, disabling and
	 * hiding items.
	 */
	public final void applyGroupState() {
		setItemEnabled("add_files", false);
		setItemEnabled("add_dir", false);
		if (OS.isMacintosh() && SystemInfo.getArchIndex() == 0) {
			final JMenuItem add_cd = ComponentFactory.getInstance().findItem(this,
					"add_cd");
			add_cd.setVisible(false);
		} else {
			setItemEnabled("add_cd", false);
		}
		setItemEnabled("new_group", true);
		setItemEnabled("rename", true);
		// A group can't be removed or synced, and the location and play-history items are hidden
		// rather than disabled.
		setItemEnabled("remove", false);
		setFgColorEnabled(true);
		setItemEnabled("clear_search", true);
		setItemEnabled("spread", true);
		setItemEnabled("read_id3tags", true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
		setItemEnabled(groupName, true);
		setItemEnabled("sync_group", false);
		setItemEnabled(editTagsName, true);
		ComponentFactory.getInstance().findItem(this, "show_location").setVisible(false);
		ComponentFactory.getInstance().findItem(this, playHistoryName).setVisible(false);
	}

	/**
	 * It sets the state of this popup menu to the HISTORY state by enabling, disabling
	 * and hiding items.
	 */
	public final void applyHistoryState() {
		setItemEnabled("add_files", false);
		setItemEnabled("add_dir", false);
		setItemEnabled("add_cd", false);
		// New groups are disabled and clearing the history is enabled, but both exports stay
		// disabled here, unlike in the playlist state.
		setItemEnabled("new_group", false);
		setItemEnabled("rename", true);
		setItemEnabled("remove", false);
		setFgColorEnabled(true);
		setItemEnabled("clear_search", true);
		setItemEnabled("spread", true);
		setItemEnabled("read_id3tags", true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
		ComponentFactory.getInstance().findItem(this, playHistoryName).setVisible(true);
		setItemEnabled(playHistoryClearName, true);
		setItemEnabled(playHistorySaveAsCsvName, false);
		setItemEnabled(playHistorySaveAsPlaylistName, false);
		setItemEnabled(groupName, true);
		setItemEnabled("sync_group", false);
		setItemEnabled(editTagsName, true);
		ComponentFactory.getInstance().findItem(this, "show_location").setVisible(false);
	}

	/**
	 * It sets the state of this popup menu to the PLAYLIST state by enabling, disabling
	 * and hiding items.
	 */
	public final void applyPlaylistState() {
		setItemEnabled("add_files", false);
		setItemEnabled("add_dir", false);
		setItemEnabled("add_cd", false);
		setItemEnabled("new_group", false);
		setItemEnabled("rename", true);
		setFgColorEnabled(true);
		setItemEnabled("clear_search", true);
		setItemEnabled("spread", true);
		setItemEnabled("read_id3tags", true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
		ComponentFactory.getInstance().findItem(this, playHistoryName).setVisible(true);
		setItemEnabled(playHistoryClearName, true);
		setItemEnabled(playHistorySaveAsCsvName, true);
		setItemEnabled(playHistorySaveAsPlaylistName, true);
		setItemEnabled("sync_group", false);
		setItemEnabled(groupName, true);
		setItemEnabled(editTagsName, true);
		ComponentFactory.getInstance().findItem(this, "show_location").setVisible(false);
		// Remove starts enabled and is turned off when no history or no group is selected, or when
		// the selected group is the selected history itself; for example, group key "a" with
		// history key "a" disables it, while keys "a" and "b" leave it enabled.
		final Folder checkFolder = tree.getSelectedGroup();
		final PlaylistHistory castFolder = DatabaseManager.getInstance()
				.getSelectedHistory();
		setItemEnabled("remove", true);
		if ((castFolder == null) || (checkFolder == null)
				|| castFolder.getKey().equals(checkFolder.getKey())) {
			setItemEnabled("remove", false);
		}
	}

	/**
	 * It sets the state of this popup menu to the FSEL state by enabling, disabling and
	 * hiding items.
	 */
	public final void applyFileSelectionState() {
		setItemEnabled("add_files", true);
		setItemEnabled("add_dir", true);
		if (OS.isMacintosh() && SystemInfo.getArchIndex() == 0) {
			final JMenuItem add_cd = ComponentFactory.getInstance().findItem(this,
					"add_cd");
			add_cd.setVisible(false);
		} else {
			setItemEnabled("add_cd", true);
		}
		setItemEnabled("new_group", true);
		setItemEnabled("rename", true);
		setItemEnabled("remove", false);
		setFgColorEnabled(true);
		setItemEnabled("clear_search", true);
		setItemEnabled("spread", true);
		setItemEnabled("read_id3tags", true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
		setItemEnabled(groupName, true);
		setItemEnabled("sync_group", false);
		setItemEnabled(editTagsName, true);
		// Shown but disabled: the location item appears for a file selection yet can't be used.
		ComponentFactory.getInstance().findItem(this, "show_location").setVisible(true);
		setItemEnabled("show_location", false);
		ComponentFactory.getInstance().findItem(this, playHistoryName).setVisible(false);
	}

	/**
	 * It sets the state of this popup menu to the TRACK state by enabling, disabling and
	 * hiding items.
	 */
	public final void applyTrackState() {
		setItemEnabled("add_files", true);
		setItemEnabled("add_dir", true);
		if (OS.isMacintosh() && SystemInfo.getArchIndex() == 0) {
			final JMenuItem add_cd = ComponentFactory.getInstance().findItem(this,
					"add_cd");
			add_cd.setVisible(false);
		} else {
			setItemEnabled("add_cd", true);
		}
		setItemEnabled("new_group", true);
		setItemEnabled("rename", true);
		setItemEnabled("remove", true);
		setFgColorEnabled(true);
		setItemEnabled("clear_search", true);
		setItemEnabled("spread", true);
		setItemEnabled("read_id3tags", true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
		setItemEnabled(groupName, true);
		// This is the only state that enables syncing.
		setItemEnabled("sync_group", true);
		setItemEnabled(editTagsName, true);
		ComponentFactory.getInstance().findItem(this, "show_location").setVisible(true);
		final Folder checkFolder = tree.getSelectedGroup();
		// The location item is enabled only when the selected group has a tag; a missing group or
		// a null tag disables it.
		if ((checkFolder != null) && (checkFolder.getTag() != null)) {
			setItemEnabled("show_location", true);
		} else {
			setItemEnabled("show_location", false);
		}
		ComponentFactory.getInstance().findItem(this, playHistoryName).setVisible(false);
	}

	/**
	 * It sets the state of this popup menu to the SEARCH state by enabling, disabling
	 * and hiding items.
	 */
	public final void applySearchState() {
		// Touches only the spread, normalize, BPM, location and history items; every other item
		// keeps the value from the previously applied state.
		setItemEnabled("spread", false);
		setNormalizeEnabled(false);
		setCalcBpmEnabled(false);
		ComponentFactory.getInstance().findItem(this, "show_location").setVisible(true);
		final Folder checkFolder = tree.getSelectedGroup();
		// Same tag test as in applyTrackState.
		if ((checkFolder != null) && (checkFolder.getTag() != null)) {
			setItemEnabled("show_location", true);
		} else {
			setItemEnabled("show_location", false);
		}
		ComponentFactory.getInstance().findItem(this, playHistoryName).setVisible(false);
	}

	/**
	 * It sets the state of this popup menu to the SPREAD state by enabling, disabling
	 * and hiding items.
	 */
	public final void applySpreadState() {
		// Re-enables what applySearchState disabled, again leaving the other items as they were.
		setItemEnabled("spread", true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
		ComponentFactory.getInstance().findItem(this, "show_location").setVisible(true);
		final Folder checkFolder = tree.getSelectedGroup();
		if ((checkFolder != null) && (checkFolder.getTag() != null)) {
			setItemEnabled("show_location", true);
		} else {
			setItemEnabled("show_location", false);
		}
		ComponentFactory.getInstance().findItem(this, playHistoryName).setVisible(false);
	}

	private void setNormalizeEnabled(final boolean enabled) {
		// As with the color item, the flag decides first: with flag 3 off the item is disabled
		// whatever enabled says.
		if (!FeatureFlags.isAllowed(3)) {
			setItemEnabled("normalize_group", false);
		} else {
			setItemEnabled("normalize_group", enabled);
		}
	}

	private void setCalcBpmEnabled(final boolean enabled) {
		// Same flag-3 rule as setNormalizeEnabled.
		if (!FeatureFlags.isAllowed(3)) {
			setItemEnabled("calc_bpm_group", false);
		} else {
			setItemEnabled("calc_bpm_group", enabled);
		}
	}
}
