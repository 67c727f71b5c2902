/*
 * Swing table view of one deck's playlist. It wraps the deck's PlayList in a PlayListTableModel,
 * observes the playlist and refreshes on each change, and sets up renderers, column widths, the
 * header, drag and drop and key bindings for loading, removing and deleting tracks. Removal goes
 * through removeTracks, which holds a lock and keeps the playing track unless the user confirms.
 * It then reselects a nearby row and, when asked, stops the deck and loads the next track. The
 * package-visible fields are read and changed by DeleteFileWorker and RemoveTrackAction.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * A PlayList-specialized TableBase subclass.
 */
public final class PlayListTable extends BasePlaylistView implements DragGestureListener, Observer, PreferenceChangeListener {

    static {
        // Runs once when the class is loaded, before any table is constructed.
        TableBase.sharedFlag = false;
    }
    private PlaylistPanel context;
    PlayList playList;
    Logger log;
    ResourceStore resources;
    private JTableHeader header;
    private PlaylistMouseHandler mouseHandler;
    /**
     * While true, changeSelection ignores clicks; set through setDraggingEnabled and cleared once
     * a drag starts.
     */
    private boolean selectionLocked = false;
    FileUtil fileUtil;
    SoundPlayer deck;
    /**
     * Monitor held by removeTracks so removals run one at a time.
     */
    private Boolean lock = false;
    /**
     * Holds the busy and queued flags that RemoveTrackAction reads and sets under this object's
     * monitor.
     */
    TableState state = new TableState(this);

    public PlayListTable(SoundPlayer player, PlaylistPanel ctx) {
        super();
        this.deck = player;
        this.resources = ComponentFactory.getResources();
        this.log = Logger.getLogger(this.getClass().getName());
        this.context = ctx;
        this.playList = ctx.getStore();
        // The component name carries the deck index, for example playlisttable1 for deck index 1.
        setName("playlisttable" + deck.getDeckIndex());
        setRolloverEnabled(false);

        this.setModel(new PlayListTableModel(deck.getPlayerPair(), playList, this));

        // hide the first column
        TableColumn column = this.getColumn(0);
        // Column 0 stays in the model but is hidden from view.
        if (column != null && column instanceof TableColumnExt) {
            TableColumnExt ext = (TableColumnExt) column;
            ext.setVisible(false);
        }

        // set special renderers
        PlayListCellRenderer renderer = new PlayListCellRenderer(this, context.getStore());
        // One renderer instance serves Object, Integer and Double cells alike.
        setDefaultRenderer(Object.class, renderer);
        setDefaultRenderer(Integer.class, renderer);
        setDefaultRenderer(Double.class, renderer);

        // Column 6 is the rating column; its own renderer and editor take precedence over the
        // defaults set above.
        TableColumnExt colExt = getExtColumn(6);
        colExt.setCellRenderer(new RatingCellRenderer());
        colExt.setCellEditor(new RatingCellEditor());

        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        applyFont(SystemPreferences.getInstance().getPlayListFont());

        PlayListTable tbl = this;
        TableColumnExt position = tbl.getExtColumn(1);
        TableColumnExt bpm = tbl.getExtColumn(5);
        TableColumnExt duration = tbl.getExtColumn(4);
        TableColumnExt rating = tbl.getExtColumn(6);
        TableColumnExt size = tbl.getExtColumn(7);
        TableColumnExt type = tbl.getExtColumn(8);

        // Width bounds are fixed for the position, BPM, duration, rating, size and type columns;
        // the others keep their defaults.
        TableSelectionUtils.setColumnWidths(position, 25, 55, 25);
        TableSelectionUtils.setColumnWidths(bpm, 40, 60, 40);
        TableSelectionUtils.setColumnWidths(duration, 45, 80, 45);
        TableSelectionUtils.setColumnWidths(rating, 68, 80, 68);
        TableSelectionUtils.setColumnWidths(size, 65, 180, 65);
        TableSelectionUtils.setColumnWidths(type, 30, 80, 50);

        SkinManager.getInstance().isSystemLookAndFeel();
        header = getTableHeader();
        header.setReorderingAllowed(true);
        header.setFont(Theme.getInstance().baseFont.deriveFont(9.0f));
        header.addMouseListener(new PlayListHeaderListener(this));
        // The look-and-feel header renderer is handed to AlignedHeaderRenderer2 rather than
        // discarded.
        TableCellRenderer headerRenderer = header.getDefaultRenderer();
        AlignedHeaderRenderer2 renderer2 = new AlignedHeaderRenderer2(this, headerRenderer);
        header.setDefaultRenderer(renderer2);

        PlaylistHighlighter highlighter = new PlaylistHighlighter(this);
        this.setHighlighters(new Highlighter[]{highlighter});

        refreshStyle();

        // listen to playlist changes
        playList.addObserver(this);

        // enable mouse dispatching
        this.mouseHandler = new PlaylistMouseHandler(this);
        this.addMouseListener(mouseHandler);
        this.addKeyListener(new TabFocusListener(this));

        // Model changes are also routed to a TableChangeListener bound to this table.
        this.getModel().addTableModelListener(new TableChangeListener(this));

        // This table receives the player events of both decks; playerStateChanged filters them to
        // its own deck.
        PlayerStateDispatcher.getInstance().addListener(this);

        // support for drop
        setDropTarget(new PlayListDropTarget(this));

        // support for drag
        DragSource ds = DragSource.getDefaultDragSource();
        // This table is its own DragGestureListener, so dragGestureRecognized starts copy-or-move
        // drags of the selection.
        ds.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

        PlayListTable iTable = this;
        // These bindings fire while the table or a component inside it has focus.
        InputMap inputMap = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        LoadTrackAction loadAction = new LoadTrackAction(iTable, "loadTrack");
        iTable.getActionMap().put("loadTrack", loadAction);
        inputMap.put(KeyStroke.getKeyStroke("ENTER"), "loadTrack");

        RemoveTrackAction removeAction = new RemoveTrackAction(iTable, "removeTrack");
        iTable.getActionMap().put("removeTrack", removeAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "removeTrack");

        DeferredLoadAction releaseAction = new DeferredLoadAction(iTable, "removeTrackReleased");
        iTable.getActionMap().put("removeTrackReleased", releaseAction);
        // Delete press and Delete release are bound separately; the trailing true makes this
        // stroke match the key release.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true), "removeTrackReleased");

        RefreshAction deleteFileAction = new RefreshAction(iTable, "deleteFile");
        iTable.getActionMap().put("deleteFile", deleteFileAction);
        // Ctrl+Delete is bound under the deleteFile name to a RefreshAction.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, java.awt.event.InputEvent.CTRL_DOWN_MASK), "deleteFile");

        ColumnVisibilityManager.getInstance().registerTable(this, SystemPreferences.getInstance().getDefaultPlayListTableHiddenColumns());

        // The user cannot sort the table; column 0 ascending is recorded as the order.
        setSortable(false);
        setSortOrder(0, SortOrder.ASCENDING);
    }

    private void applyFont(Font font) {
        setFont(font);
        // Row height is 1.2 times the font height, truncated to int; for example, a 15-pixel font
        // line gives 18-pixel rows.
        setRowHeight((int) (getFontMetrics(getFont()).getHeight() * 1.2));
    }

    private void refreshStyle() {
        // header stays null until the constructor assigns it, so header colours are skipped on any
        // earlier call.
        if (header != null) {
            header.setBackground(Theme.headerBackground);
            header.setForeground(Theme.headerForeground);
        }
        setGridColor(Theme.gridColor);
        setShowGrid(Theme.showHorizontalLines, Theme.showVerticalLines);
        // Custom table and header UI delegates are installed only when the system look and feel is
        // not in use.
        if (!SkinManager.getInstance().isSystemLookAndFeel()) {
            this.setUI(new PlayListTableUI());
            this.getTableHeader().setUI(new PlayListHeaderUI(this));
        }
        applyFont(SystemPreferences.getInstance().getPlayListFont());
    }

    public final void setupTable() {
        SwingWorker worker;
        // A null load worker ends the method. Otherwise, with the double-click preference on,
        // PlayOnDoubleClickWorker is started with that worker.
        if ((worker = deck.loadSelectedTrack()) == null) {
	        return;
	    }
		if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick()) {
	        PlayOnDoubleClickWorker w = new PlayOnDoubleClickWorker(this, worker);
	        w.execute();
	    }
    }

    @Override
    public final void setSelectionState(boolean wishDeletion, boolean deleteFile) {
        // wishDeletion becomes removeTracks' deleteFile flag, which decides whether the deck stops
        // and moves on when the current track is removed; reconfirmation stays on.
        removeTracks(getItems(), wishDeletion, false);
    }

    @Override
    public final ArrayList getItems() {
        int[] selectedRows = this.getSelectedRows();
        // Selected view rows are converted to model indices before the model is asked for each
        // entry.
        ArrayList selectedList = new ArrayList(selectedRows.length);
        for (int row : selectedRows) {
            selectedList.add(this.getItemAt(this.convertRowIndexToModel(row)));
        }
        return selectedList;
    }

    /**
     * Removes the given tracks from the playlist.
     *
     * @return always true
     */
    private boolean removeTracks(ArrayList entries, boolean deleteFile, boolean noReconfirmation) {
        synchronized (lock) {
            // The selected row is captured before the removal shifts rows.
            int rowToSelect = getSelectedRow();
            TrackEntry pt = deck.getCurrentTrack();
            boolean containsCurrentTrack = false;
            if (entries.size() > 0) {
                for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
                    TrackEntry entry = (TrackEntry) iterator.next();
                    // The current track is matched by equals. While the deck plays, it is kept
                    // either by preference or when the user declines the dialog, and
                    // iterator.remove drops it from the caller's list.
                    if (entry.equals(pt)) {
                        containsCurrentTrack = true;

                        // check for playing track
                        if (deck.isPlaying()) {
                            if (SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped()) {
                                // keep the playing track in the playlist
                                iterator.remove();
                                containsCurrentTrack = false;
                                continue;
                            }
                            int ret = 0;
                            if (!noReconfirmation) {
                                String dTitle = ComponentFactory.getResources().getString("soundplayer/dialogs/remove_file_confirmation/title");
                                String dMessage = ComponentFactory.getResources().getString("soundplayer/dialogs/remove_file_confirmation/message");
                                ret = WindowUtils.showConfirmDialog(MainFrame.getInstance(), dMessage, dTitle, 0);
                            }
                            // ret stays 0 when reconfirmation is skipped, so the playing track is
                            // removed without asking.
                            if (ret != 0) {
                                // not confirmed: keep the playing track
                                containsCurrentTrack = false;
                                iterator.remove();
                                continue;
                            }
                        }
                    }
                }
                // now remove tracks from playlist
                playList.removeEntries(entries);
                refreshRows();
                // Example: with 10 rows, row 9 selected and 1 row removed, 9 rows remain; 9 equals
                // getRowCount, so the last row is selected. With 2 rows removed, 8 remain and row
                // 0 is selected, as it also is when nothing was selected.
                if (rowToSelect != -1 && (rowToSelect < this.getRowCount())) {
                    selectRow(rowToSelect);
                } else {
                    if (rowToSelect == getRowCount()) {
                        selectLastRow();
                    } else {
                        selectRow(0);
                    }
                }
                // The deck is stopped, cleared and given the next track only when the removed set
                // still holds the current track and deleteFile is true.
                if (containsCurrentTrack) {
                    if (deleteFile) {
                        if (deck.isPlaying()) {
                            deck.finishStop(true);
                            deck.clearTrack();
                            deck.setCurrentTrack(null);
                        }
                        TrackEntry nextTrack = deck.getNextTrack(true, false);
                        deck.loadTrack(nextTrack, new PropertyChangeListener[0]);
                    }
                }
                // refresh archive view
                AppFrames.getInstance().getTrackTable().repaint();
            }
        }
        return true;
    }

    @Override
    public final TrackEntry getSelectedItem() {
        int index = this.convertRowIndexToModel(getSelectedRow());
        return this.getItemAt(index);
    }

    @Override
    public final void editSelected() {
        // Wraps DeleteFileWorker in a SimpleWorkerDialog with the deleting-file task title and
        // message and shows it.
        DeleteFileWorker w = new DeleteFileWorker(this);

        String dTitle = resources.getString("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/title");
        String dMessage = resources.getString("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/message");
        SimpleWorkerDialog dialog = new SimpleWorkerDialog(w, dTitle, dMessage);
        dialog.showThen(new Runnable[0]);
    }

    @Override
    public final void removeTrack(TrackEntry entry, boolean isMoveOperation, boolean isEndDrag) {
        ArrayList entries = new ArrayList();
        entries.add(entry);

        // isMoveOperation is passed as deleteFile and isEndDrag as noReconfirmation, so an
        // end-of-drag removal never asks again about the playing track.
        removeTracks(entries, isMoveOperation, isEndDrag);
    }

    @Override
    public final PlaylistMouseHandler getMouseHandler() {
        return mouseHandler;
    }

    @Override
    public final PlaylistPanel getPlaylistPanel() {
        return context;
    }

    @Override
    public final int getCurrentTrackRow() {
        TrackEntry current = deck.getCurrentTrack();
        if (current == null) {
            // -1 when the deck has no current track, which makes adjacentRow and followingRow
            // start from row 0.
            return -1;
        }
        return ((PlayListTableModel) getModel()).indexOf(current);
    }

    @Override
    public final SoundPlayer getPlayer() {
        return deck;
    }

    /** The events of the other deck leave this playlist's current item alone. */
    @Override
    public final void playerStateChanged(PlayerEvent e) {
        if (e.player == deck) {
            super.playerStateChanged(e);
        }
    }

    @Override
    public final void setDraggingEnabled(boolean enabled) {
        this.selectionLocked = enabled;
    }

    public final void dragGestureRecognized(DragGestureEvent event) {

        TrackEntry[] list = getSelectedItems();
        // The first argument is getSelectedCount, which returns the deck index of this panel's
        // deck.
        Transferable play = new PlaylistTransferable(getSelectedCount(), list);
        // A null cursor leaves the choice of drag cursor to the drag source; the selection lock is
        // released once the drag has started.
        event.startDrag(null, play);
        selectionLocked = false;
    }

    /**
     * Refreshes the view when the playlist data has changed.
     */
    public final void update(Observable obs, Object arg) {
        // Only notifications from a PlayList trigger a refresh; other observables are ignored.
        if (obs instanceof PlayList) {
            log.finer("PlayList has changed! Update view.");
            refreshTable();
        }
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent evt) {
        super.preferenceChange(evt);
        // Only keys under soundplayer.playlist reapply the font; all other keys are left to the
        // superclass.
        if (evt.getKey().startsWith("soundplayer.playlist")) {
            applyFont(SystemPreferences.getInstance().getPlayListFont());
            repaint();
        }
    }

    @Override
    public final void addFiles(File file, boolean toPlaylist) {
        try {
            playList.addFile(file, true);
        } catch (IOException e) {
            log.log(Level.WARNING, "", e);
        }
    }

    @Override
    public final int getSelectedCount() {
        // Returns the deck index of the panel's deck, not a count of selected rows.
        return context.getDeck().getDeckIndex();
    }

    @Override
    public final void insertItem(TrackEntry item, int index) {

        playList.insertEntry(item, index);

        // After the insert, a PlayerEvent with code 16 is fired for this panel's deck, which
        // reaches this table through playerStateChanged.
        PlayerEvent e = new PlayerEvent(16);
        e.player = context.getDeck();
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(e);


    }

    @Override
    public final void addEntry(Track file) {
        PlayList d = playList;
        TrackEntry entry = TrackEntry.fromMediaItem(file);
        // The new entry's index is set to the deck index, through getSelectedCount, before it is
        // added.
        entry.setIndex(getSelectedCount());
        d.addEntry(entry);
    }

    @Override
    public final void addTrack(TrackEntry entry) {
        playList.addEntry(entry);
    }

    @Override
    public final void insertItems(ArrayList files, int index) {
        playList.insertEntries(files, index);
    }

    @Override
    public final void removeSelected() {
        ArrayList selected = getSelectedTrackList();

        // ReplayGainWorker runs only when at least one row is selected.
        if (selected != null && selected.size() > 0) {
            ReplayGainWorker r = new ReplayGainWorker(selected);
            r.execute();
        }
    }

    private ArrayList getSelectedTrackList() {
        int[] selectedRows = this.getSelectedRows();
        ArrayList selectedEntries = new ArrayList(selectedRows.length);
        for (int rowIndex : selectedRows) {
            int modelIndex = this.convertRowIndexToModel(rowIndex);
            selectedEntries.add(getItemAt(modelIndex));
        }
        return selectedEntries;
    }

    @Override
    public final void deleteSelected() {
        ArrayList selected = getSelectedTrackList();
        if (selected != null && selected.size() > 0) {
            // AnalyzeTracksWorker runs only when at least one row is selected.
            AnalyzeTracksWorker worker = new AnalyzeTracksWorker(selected);
            worker.execute();
        }
    }

    @Override
    public final void loadSelected() {
        requestFocus();
    }

    @Override
    public final void changeSelection(int row, int column, boolean toggle, boolean extend) {

        // Rows past the end are ignored. A press on an already selected row, or on any row while
        // selectionLocked is set, leaves the current selection as it is.
        if (row >= this.getRowCount()) {
            return;
        }

        if (!isRowSelected(row) && !selectionLocked) {
            super.changeSelection(row, column, toggle, extend);
        }

    }

    @Override
    public final void removeEntry(Track file) {
        PlayListTable s = this;
        PlayListTableModel model = (PlayListTableModel) s.getModel();
        model.removeTrack(file);
    }

    public final ArrayList getAllTracks() {
        // Entries are collected in view order, each view row converted to its model index.
        int length = this.getRowCount();
        ArrayList items = new ArrayList();
        for (int i = 0; i < length; i++) {
            TrackEntry entry = this.getItemAt(this.convertRowIndexToModel(i));
            items.add(entry);
        }
        return items;
    }

    @Override
    public final TrackEntry findNextTrack(boolean wishPrevious, boolean isUnplayed) {
        // every caller asks for the entry after the current one (the first with none), whatever the first flag
        int index = adjacentRow(getCurrentTrackRow(), true, isUnplayed);
        // isUnplayed is passed as adjacentRow's wrap flag. So after the last row the search
        // returns to row 0 only when isUnplayed is true; otherwise it gets -1, and getItemAt
        // returns null.
        TrackEntry pt = this.getItemAt(index);
        while (pt != null && !pt.exists2()) {
            pt = this.getItemAt(index++);
        }
        return pt;
    }

    @Override
    public final TrackEntry getNextItem(boolean atRemove) {

        // With no current track the row is -1, so the result is row 0, or -1 and null when
        // atRemove is set.
        return getItemAt(followingRow(getCurrentTrackRow(), atRemove));
    }

    /**
     * @return the row before (forward false) or after the given row; past the ends the
     *         other end when wrap is set, else -1
     */
    public final int adjacentRow(int row, boolean forward, boolean wrap) {
        // Example with 5 rows: row 4 forward gives 5, out of range, so 0 with wrap or -1 without;
        // row 0 backward gives 4 with wrap. An empty table always gives -1.
        int count = getRowCount();
        int next = forward ? row + 1 : row - 1;
        if (next < 0 || next >= count) {
            next = !wrap || count == 0 ? -1 : (forward ? 0 : count - 1);
        }
        return next;
    }

    /**
     * @return the row that follows the given row, or -1 past the end; when the given row
     *         is about to be removed its follower takes its index
     */
    private int followingRow(int row, boolean atRemove) {
        // Example with 5 rows: row 2 gives 3, or 2 when atRemove; row 4 gives -1, or 4 when
        // atRemove.
        int next = atRemove ? row : row + 1;
        return next < getRowCount() ? next : -1;
    }

    @Override
    public final int getRowIndex(TrackEntry item) {
        return ((PlayListTableModel) getModel()).indexOf(item);
    }

    @Override
    public final TrackEntry[] getSelectedItems() {
        int[] selectedRows = this.getSelectedRows();
        TrackEntry[] selectedEntries = new TrackEntry[selectedRows.length];

        int i = 0;
        for (int rowIndex : selectedRows) {
            int modelIndex = this.convertRowIndexToModel(rowIndex);
            selectedEntries[i] = this.getItemAt(modelIndex);
            i++;
        }
        return selectedEntries;
    }

    @Override
    public final TrackEntry getItemAt(int index) {
        // A negative index returns null without asking the model.
        if (index >= 0) {
            return ((PlayListTableModel) getModel()).getEntry(index);
        }
        return null;
    }

    @Override
    public final int findRow(TrackEntry item) {
        return ((PlayListTableModel) getModel()).indexOf(item);
    }

    @Override
    public final void moveUp() {
        // Selected rows move up one at a time from the top. The first row wraps to the last
        // because adjacentRow is called with wrap set. These view indices go to the playlist
        // unconverted.
        int[] selectedRows = this.getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i];
            int prevIndex = adjacentRow(row, false, true);
            playList.moveEntry(row, prevIndex);
        }
        // do the refresh
        refreshRows();
        // Target rows are worked out again from the original selection after refreshRows and
        // selected one by one.
        for (int row : selectedRows) {
            int r = adjacentRow(row, false, true);
            selectRow(r);
        }
    }

    @Override
    public final void moveDown() {
        int[] selectedRows = this.getSelectedRows();
        // get the selected row
        for (int i = selectedRows.length - 1; i >= 0; i--) {
            int row = selectedRows[i];
            int nextIndex = adjacentRow(row, true, true);
            playList.moveEntry(row, nextIndex);
        }
        refreshRows();
        for (int row : selectedRows) {
            int r = adjacentRow(row, true, true);
            selectRow(r);
        }
    }

    public final void resetLayout() {
        selectRow(0);

        // set table layout
        setColumnControlVisible(true);
        setFillsViewportHeight(false);
        packAll();
    }

    @Override
    public final void setSortOrder2(boolean atSoundCheck, boolean isUnplayed) {
        // make input collection from table model
        ArrayList entries = getAllTracks();
        // call delete routines
        removeTracks(entries, true, false);
    }

    public static void doNothing() {
    }

    @Override
    public final void reloadRows() {
        int index = getRowCount();
        // The pre-decrement makes index getRowCount() - 1, so the last row is scrolled into view
        // and becomes the only selection.
        this.scrollRectToVisible(getCellRect(--index, 0, true));
        PlayListTable tbl = this;
        tbl.clearSelection();
        tbl.setRowSelectionInterval(index, index);
    }

    @Override
    public final void updateUI() {
        // Theme colours, UI delegates and font are reapplied after each look-and-feel change,
        // since super.updateUI installs fresh delegates.
        super.updateUI();
        refreshStyle();
    }

    @Override
    public final PlayListTableModel getTableModel() {
        return (PlayListTableModel) getModel();
    }

    @Override
    public final AbstractTableModel getBaseModel() {
        return (PlayListTableModel) getModel();
    }

}
