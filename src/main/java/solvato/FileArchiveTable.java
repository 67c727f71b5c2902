package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.ShuttleSorter;
import org.jdesktop.swingx.table.ColumnHeaderRenderer;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Table view for the <code>TrackTableModel</code>.
 * 
 * @see TrackTableModel
 * 
 */
public final class FileArchiveTable extends SearchableTable implements PreferenceChangeListener, ContentListener {

    /**
     * The panel on which this table is placed.
     */
    AppFrames host;

    /**
     * The gui texts in the current language.
     */
    Translations language;

    /**
     * Logs messages to file/output.
     */
    Logger logger;

    private JTableHeader header;

    /**
     * True between a mouse press on the table and the following release or drag start.
     */
    boolean dragging = false;

    private PreviewCellRenderer renderer;

    private TrackTableModel model = (TrackTableModel) getModel();

    ColumnVisibilityButton columnControl;

    /**
     * FileArchiveTable constructor.
     * 
     * @param host
     *            the panel on which to place this table.
     */
    public FileArchiveTable(AppFrames host) {
        super(new TrackTableModel(host.getGroupManager()));
        model.setTable(this);
        FileArchiveTable table = this;

        // enable column identifiers
        List columns = getColumns(true);
        for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
            TableColumn col = (TableColumn) iterator.next();
            col.setIdentifier("col" + col.getModelIndex());
        }

        this.host = host;
        language = ComponentFactory.getInstance();
        logger = Logger.getLogger(this.getClass().getName());
        setName("fatable");

        ToolTipManager.sharedInstance().unregisterComponent(table);
        table.setRolloverEnabled(false);

        // sets default font size
        table.applyFont(SystemPreferences.getInstance().getFileArchiveFont());

        TableCellRenderer2 cellRenderer = new TableCellRenderer2(table);
        table.setDefaultRenderer(java.lang.Object.class, cellRenderer);
        table.setDefaultRenderer(java.lang.Integer.class, cellRenderer);

        TableColumnExt decibelColumn = table.getColumnExtOrNull(16);
        if (decibelColumn != null) {
            decibelColumn.setCellRenderer(new DecibelCellRenderer());
        }

        TableColumnExt ratingColumn = table.getColumnExtOrNull(8);
        if (ratingColumn != null) {
            ratingColumn.setCellRenderer(new RatingCellRenderer());
            ratingColumn.setCellEditor(new RatingCellEditor());
        }

        table.renderer = new PreviewCellRenderer(table);
        TableColumnExt previewColumn = table.getColumnExtOrNull(0);
        if (previewColumn != null) {
            previewColumn.setCellRenderer(table.renderer);
        }

        // set up cell editor
        TextField textField = new TextField();
        textField.setFont(table.getFont());
        table.setDefaultEditor(java.lang.Object.class, new TimedCellEditor(textField));

        // allow multiple selections
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        ComponentFactory.getInstance();

        // width, min width, max width
        TableColumnExt col0 = table.getColumnExt(0);
        TableColumnExt col1 = table.getColumnExt(1);
        TableColumnExt col2 = table.getColumnExt(2);
        TableColumnExt col6 = table.getColumnExt(6);
        TableColumnExt col7 = table.getColumnExt(7);
        table.getColumnExt(10);
        table.getColumnExt(11);
        TableColumnExt col5 = table.getColumnExt(5);
        TableColumnExt col12 = table.getColumnExt(12);
        TableColumnExt col9 = table.getColumnExt(9);
        TableColumnExt col10 = table.getColumnExt(10);
        TableColumnExt col8 = table.getColumnExt(8);
        TableColumnExt col14 = table.getColumnExt(14);
        TableColumnExt col15 = table.getColumnExt(15);

        col6.setPreferredWidth(40);
        col6.setPrototypeValue("139.9");
        col6.setMaxWidth(60);
        col6.setMinWidth(40);
        col7.setMinWidth(50);
        col7.setPreferredWidth(50);
        col7.setPrototypeValue("99:99");

        // preview button column
        col0.setPreferredWidth(20);
        col0.setPrototypeValue(">>");
        col0.setMaxWidth(20);
        col0.setMinWidth(20);

        // the first column is narrow
        col1.setPreferredWidth(20);
        col1.setMinWidth(30);

        // set column widths.
        TableSelectionUtils.setColumnWidths(col1, 30, 70, 30);
        TableSelectionUtils.setColumnWidths(col0, 20, 20, 20);
        TableSelectionUtils.setColumnWidths(col1, 30, 40, 30);
        TableSelectionUtils.setColumnWidths(col7, 50, 60, 50);
        TableSelectionUtils.setColumnWidths(col10, 50, 100, 50);
        TableSelectionUtils.setColumnWidths(col12, 40, 40, 40);
        TableSelectionUtils.setColumnWidths(col5, 60, -1, 60);
        TableSelectionUtils.setColumnWidths(col9, 30, 50, 30);
        TableSelectionUtils.setColumnWidths(col8, 70, 80, 70);
        TableSelectionUtils.setColumnWidths(col14, 30, 70, 50);
        TableSelectionUtils.setColumnWidths(col15, 70, 80, 70);
        TableSelectionUtils.setColumnWidths(col2, 70, 120, 70);

        table.packAll();
        table.setSortable(true);

        // disable sorting by clicking on the column 0 or 1 header cells
        TableColumnExt selCol = null;
        if (FeatureFlags.isEnabled(10) && (selCol = table.getColumnExtOrNull(0)) != null) {
            selCol.setSortable(false);
        }
        if ((selCol = table.getColumnExtOrNull(1)) != null) {
            selCol.setSortable(false);
        }

        // natural order comparator for column 14
        TableColumnExt naturalOrderCol = table.getColumnExtOrNull(14);
        if (naturalOrderCol != null) {
            naturalOrderCol.setComparator(new NaturalOrderComparator());
        }

        SkinManager.getInstance().isDefault();

        // column header rendering
        table.header = table.getTableHeader();
        table.header.setReorderingAllowed(true);
        table.header.setBackground(Theme.headerBackground);
        table.header.setForeground(Theme.headerForeground);
        table.header.setFont(Theme.getInstance().headerFont);

        table.header.setDraggedDistance(20);

        table.header.setAutoscrolls(true);

        table.header.addMouseListener(new HeaderSortListener(table));

        TableCellRenderer r = table.header.getDefaultRenderer();
        if (r instanceof ColumnHeaderRenderer) {
            TriangleIcon triangleUp = new TriangleIcon(true, new Dimension(8, 6), new Color(0xaaaaaa));
            triangleUp.alignRight(4);
            TriangleIcon triangleDown = new TriangleIcon(false, new Dimension(8, 6), new Color(0xaaaaaa));
            triangleDown.alignRight(4);
        }

        table.header.setBackground(Color.white);
        table.header.setDefaultRenderer(new AlignedHeaderRenderer(table, r));
        table.header.setUpdateTableInRealTime(false);

        table.setFillsViewportHeight(false);
        table.setColumnControlVisible(true);
        table.setAutoStartEditOnKeyStroke(false);

        table.refreshLook();

        // DnD handling
        table.setTransferHandler(new DropHandler());

        // and to let the user drop files directly onto the table
        table.setDropTarget(new FileDropTarget(table, table.host));

        DragSource dragSource = DragSource.getDefaultDragSource();
        dragSource.createDefaultDragGestureRecognizer(table, DnDConstants.ACTION_COPY_OR_MOVE, new TrackDragListener(table));

        table.columnControl = new ColumnVisibilityButton(table);
        table.setColumnControl(columnControl);
        ColumnVisibilityManager guiProperties = ColumnVisibilityManager.getInstance();
        guiProperties.registerTable(table, SystemPreferences.getInstance().fa_getDefaultTableHiddenColumns());

        SystemPreferences.getInstance().addPreferencesChangeListener(this);

        table.addKeyListener(new TableKeyAdapter(table));

        table.addMouseListener(new TableMouseListener(table));

        PlayerStateDispatcher.getInstance().addListener(table);
        
        // add key binding for context menu
        InputMap imap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ContextMenuAction contextMenuAction = new ContextMenuAction(this, "showContextMenu", JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, host);
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0), "showContextMenu");
        this.getActionMap().put("showContextMenu", contextMenuAction);
        
        if (FeatureFlags.isEnabled(10)) {
            // add key binding for preview player
            PreviewTrackAction previewTrackAction = new PreviewTrackAction(this, "previewTrack", JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            imap.put(SystemPreferences.getInstance().fa_getPreviewPlayerKeyStroke(), "previewTrack");
            this.getActionMap().put("previewTrack", previewTrackAction);
        }
    }

    /**
     * Applies the specified font to the table.
     * 
     * @param font
     */
    private void applyFont(Font font) {
        setFont(font);
        FontMetrics fm = getFontMetrics(getFont());
        int rowHeight = fm.getHeight();
        setRowHeight((int) (rowHeight * 1.2));
    }

    /**
     * Applies the current ui style to the table (colors, grid, font)
     */
    private void refreshLook() {
        if (header != null) {
            header.setBackground(Theme.headerBackground);
            header.setForeground(Theme.headerForeground);
        }

        setGridColor(Theme.gridColor);
        setShowGrid(Theme.showHorizontalGrid, Theme.showVerticalGrid);
        setBackground(Theme.tableBackground);

        if (!SkinManager.getInstance().isDefault()) {
            setUI(new PlayListTableUI());
            getTableHeader().setUI(new PlayListHeaderUI(this));
        }

        // font (and font size)
        applyFont(SystemPreferences.getInstance().getFileArchiveFont());
    }

    /**
     * Returns the selected tracks in the table.
     * 
     * @return ArrayList the selected tracks
     */
    public final ArrayList getSelectedTracks() {
        int[] selRows = getSelectedRows();
        ArrayList list = new ArrayList(selRows.length);
        for (int n = 0; n < selRows.length; n++) {
            int actualIndex = convertRowIndexToModel(selRows[n]);
            Track track = ((TrackTableModel) getModel()).getTrackAt(actualIndex);
            list.add(track);
        }

        return list;
    }

    /**
     * Returns the track at the specified model row.
     * 
     * @param rowIndex
     *            the requested row.
     * @return Track, or null for a negative index
     */
    public final Track getTrack(int rowIndex) {
        Track track = null;
        if (rowIndex >= 0) {
            track = ((TrackTableModel) getModel()).getTrackAt(rowIndex);
        }

        return track;
    }

    public final InputMap getWhenFocusedInputMap() {
        return getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Returns the selected tracks as a Track[] array.
     * 
     * @return Track[] the selected tracks
     */
    public final Track[] getSelectedTrackArray() {
        int selRows[] = getSelectedRows();
        Track[] tracks = new Track[selRows.length];
        for (int n = 0; n < selRows.length; n++) {
            int actualIndex = convertRowIndexToModel(selRows[n]);
            Track track = ((TrackTableModel) getModel()).getTrackAt(actualIndex);
            tracks[n] = track;
        }

        return tracks;
    }

    /**
     * Returns the panel with which this table is associated.
     * 
     * @return AppFrames the panel
     */
    public final AppFrames getHost() {
        return host;
    }

    /**
     * @see javax.swing.event.ListSelectionListener#valueChanged
     */
    @Override
    public final void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
    }

    /**
     * @see PlayerStateListener#playerStateChanged
     */
    @Override
    public final void playerStateChanged(PlayerEvent event) {
        if (event.eventId == 0) {
            repaint();
        }
    }

    /**
     * Responds to the fa.font and fa.table.dblclick_action preference change events.
     * 
     * @see java.util.prefs.PreferenceChangeListener
     */
    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
        super.preferenceChange(event);
        if (event.getKey().equals("fa.font")) {
            applyFont(SystemPreferences.getInstance().getFileArchiveFont());
            repaint(); // force complete repaint
        }

        // sets the editable flag according to table's double click action
        if (event.getKey().equals("fa.table.dblclick_action")) {
            if (SystemPreferences.getInstance().fa_getTableDoubleClickAction() == ActionType.ACTION_ID3_INLINE) {
                setEditable(true);
            }
            else {
                setEditable(false);
            }
        }
    }

    /**
     * Only changes the selection for unselected rows while no mouse drag is in progress.
     */
    @Override
    public final void changeSelection(int row, int column, boolean toggle, boolean extend) {
        // Filter out indices outside the size of the model.
        if (row >= getRowCount()) {
            return;
        }

        if (!isRowSelected(row) && !dragging) {
            super.changeSelection(row, column, toggle, extend);
        }
    }

    /**
     * Deletes the selected files from disk.
     */
    public final void deleteSelectedFiles() {
        final DeleteFilesWorker worker = new DeleteFilesWorker(this);
        String title = this.language.getString("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/title");
        String message = this.language.getString("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/message");
        SimpleWorkerDialog dialog = new SimpleWorkerDialog(worker, title, message);
        dialog.showThen();
    }

    /**
     * Refreshes the specified track in the model.
     * 
     * @param track
     *            the track to refresh
     */
    public final void selectTrack(Track track) {
        TrackTableModel trkModel = (TrackTableModel) getModel();
        trkModel.refreshTrack(track);
    }

    /**
     * Returns the first selected track
     * 
     * @return the first selected track, or null
     */
    public final Track getFirstSelectedTrack() {
        Track track = null;
        ArrayList list = getSelectedTracks();
        if (list != null && list.size() > 0) {
            track = (Track) list.get(0);
        }

        return track;
    }

    public final ActionMap getTableActions() {
        return getActionMap();
    }

    public final TrackTableModel getTableModel() {
        return (TrackTableModel) getModel();
    }

    /**
     * Moves the selection to row 0.
     */
    public final void resetSelection() {
        changeSelectionAndNotify(0);
    }

    /**
     * Stores the key stroke bound to "previewTrack" in the preferences.
     */
    public final void syncPreviewKeyStroke() {
        SystemPreferences s = SystemPreferences.getInstance();
        InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        String s1 = "previewTrack";
        if (inputMap != null) {
            KeyStroke[] allKeys = inputMap.allKeys();
            int i1;
            int j;
            KeyStroke keystroke;
            KeyStroke[] keystrokes;
            j = (keystrokes = allKeys).length;
            for (i1 = 0; i1 < j; i1++) {
                keystroke = keystrokes[i1];
                if (((String) inputMap.get(keystroke)).equals(s1)) {
                    s.fa_setPreviewPlayerKeyStroke(keystroke);
                    return;
                }
            }
        }
        s.fa_setPreviewPlayerKeyStroke(null);

    }

    /**
     * Adds the selected tracks to the parent of the first one and refreshes the view, re-selecting the selected row.
     */
    public final void activateSelected() {
        Track[] tracks = getSelectedTrackArray();
        if (tracks == null || tracks.length == 0) {
            return;
        }

        ArchiveManager.getInstance().removeFilesFromGroup(tracks[0].getParent(), tracks);

        // refresh view preserving selection
        int selRow;
        if ((selRow = getSelectedRow()) == -1) {
            return;
        }

        SelectRowTask2 selectCommand = new SelectRowTask2(this, selRow);
        host.refreshView(selectCommand);
    }

    /**
     * Does nothing.
     */
    public static void doNothing() {
    }

    public final TableCellRenderer2 getTextRenderer() {
        return (TableCellRenderer2) getDefaultRenderer(java.lang.Object.class);
    }

    /**
     * Loads the tracks of the given group in the background.
     */
    public final void loadTracks(Folder selectedGroup, boolean selectFirst, boolean exclusive, Runnable... doAfterwards) {
        SwingWorker refreshTask = new RefreshSelectionWorker(this, selectedGroup, exclusive, selectFirst, doAfterwards);
        refreshTask.execute();

        repaint();
    }

    /**
     * Shows the wait cursor over the table while a group is loaded.
     */
    public final void setLoading(boolean loading) {
        setCursor(loading ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
    }

    /**
     * The archive shows a container (the play history) in this same table as a group: nothing to switch.
     */
    public final void setContainerPanelVisible() {
    }

    public final void setFileArchivePanelVisible() {
    }

    /**
     * Direct passthru to repaint(). Allows calling repaint from the model
     */
    public final void repaintTable() {
        repaint();
    }

    /**
     * @see javax.swing.JComponent#updateUI
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        refreshLook();
    }

    /**
     * Sets the filter pipeline: the default shuttle sorters followed by the given filters.
     * 
     * @param filters
     */
    public final void applyFilters(Filter... filters) {
        // create shuttle sorters
        ArrayList filterList = new ArrayList();
        filterList.add(new ShuttleSorter(3, true));
        filterList.add(new ShuttleSorter(4, true));
        filterList.add(new ShuttleSorter(11, true));
        if (filters != null) {
            for (Filter filter : filters) {
                filterList.add(filter);
            }
        }
        super.setFilters(new FilterPipeline((Filter[]) filterList.toArray(new Filter[filterList.size()])));
    }

    /**
     * Stores the column layout and sorting of the tables.
     */
    public static void saveSettings() {
        ColumnVisibilityManager.getInstance().saveAllStates();
    }

    @Override
    public final AbstractTableModel getBaseModel() {
        return (TrackTableModel)getModel();
    }

    /**
     * Shows column 2 and notifies the column control.
     */
    static void showFilenameColumn(FileArchiveTable table) {
        TableColumnExt column = table.getColumnExtOrNull(2);
        if (column != null) {
            column.setVisible(true);
        }
        table.columnControl.allowDateColumn();
    }

    /**
     * Hides column 2 and notifies the column control.
     */
    static void hideFilenameColumn(FileArchiveTable table) {
        TableColumnExt column = table.getColumnExtOrNull(2);
        if (column != null) {
            column.setVisible(false);
        }
        table.columnControl.disallowDateColumn();
    }
}
