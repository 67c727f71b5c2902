/*
 * Builds the file archive panel: a group tree on the left and a track table with a status bar on
 * the right, inside one split pane. It also serves as the entry point for archive actions such as
 * importing, grouping, analyzing, tag reading, syncing and exporting. Most long jobs are handed to
 * workers with listeners and progress dialogs. Group edits go both to ArchiveManager and to the
 * tree's ArchiveModel, so the stored groups and the visible nodes stay in step. The group selected
 * in the tree decides which group most actions target. refreshTree and loadGroup reload the track
 * table from that group.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.table.TableColumnExt;

/**
 * A single shared panel; the constructor is private, so every caller goes through getInstance.
 */
public final class AppFrames extends JPanel
{
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static AppFrames instance;
  ArchiveManager groupManager;
  Translations resources;
  public FileArchiveTable trackTable;
  public FileArchiveTree groupTree;
  Logger logger;
  private SkinManager theme;
  private ListScrollPane listScrollPane;
  private StatusPanel statusBar;
  private JSplitPane splitPane;
  /**
   * Read once at construction and used for the UM25 checks and search options below.
   */
  private SystemPreferences preferences = SystemPreferences.getInstance();
  private FileArchivePanel leftPanel;
  
  /**
   * Synchronized so that two first callers cannot each build a whole panel with its own tree,
   * table and split pane.
   */
  public static synchronized AppFrames getInstance()
  {
    if (instance == null) {
      instance = new AppFrames();
    }
    return instance;
  }
  
  /**
   * Order matters here: the tree and table must exist before the split pane, drop target and
   * status bar are wired to them, and the tree selection is restored only after everything is
   * added.
   */
  private AppFrames()
  {
    this.groupManager = ArchiveManager.getInstance();
    this.resources = Translations.getInstance();
    this.logger = Logger.getLogger(getClass().getName());
    
    setOpaque(false);
    setLayout(new BorderLayout());
    
    // The tree comes from the left panel, so groupTree is the same tree that the left side of the
    // split shows.
    this.leftPanel = FileArchivePanel.getInstance(this);
    this.groupTree = this.leftPanel.getTree();
    
    this.trackTable = new FileArchiveTable(this);
    
    // The panel ends up opaque; the earlier setOpaque(false) is overridden here.
    setOpaque(true);
    // Orientation 1 is JSplitPane.HORIZONTAL_SPLIT, placing the group panel left and the table
    // panel right.
    this.splitPane = new JSplitPane(1);
    this.splitPane.setDividerSize(3);
    this.splitPane.setBorder(BorderFactory.createEmptyBorder());
    this.splitPane.setBackground(Theme.DIVIDER_BACKGROUND);
    this.splitPane.setContinuousLayout(true);
    this.splitPane.setOneTouchExpandable(true);
    this.splitPane.setLeftComponent(this.leftPanel);
    
    // TableLayout sizes: one column that fills the width, and two rows: a filling row for the
    // table and a fixed 22-pixel row for the status bar. The constraint "0,1" below means column
    // 0, row 1.
    double[][] rightComponentSize = { { -1.0D }, { -1.0D, 22.0D } };
    JPanel rightPanel = new JPanel(new TableLayout(rightComponentSize));
    
    this.statusBar = new StatusPanel(this);
    rightPanel.add(this.statusBar, "0,1");
    
    this.listScrollPane = new ListScrollPane(this.trackTable);
    this.listScrollPane.setBorder(BorderFactory.createLineBorder(Theme.FRAME_COLOR, 2));
    // Files dropped anywhere on the scroll pane are handed to FileDropTarget together with the
    // table and this panel.
    this.listScrollPane.setDropTarget(new FileDropTarget(this.trackTable, this));
    this.listScrollPane.addMouseListener(new TableMouseAdapter(this));
    this.listScrollPane.getViewport().setBackground(Theme.TABLE_BACKGROUND);
    rightPanel.add(this.listScrollPane, "0,0");
    
    this.splitPane.setRightComponent(rightPanel);
    
    add(this.splitPane, "Center");
    // The tree selection is restored before the table selection is reset, so both act on fully
    // built components.
    this.groupTree.restoreSelectedGroup();
    this.trackTable.resetSelection();
    // The saved divider position is applied only outside UM25 mode; saveState stores it under the
    // same condition.
    if (!this.preferences.isUM25()) {
      this.splitPane.setDividerLocation(SystemPreferences.getInstance().fa_getDividerLocation());
    }
    // theme is assigned last. JPanel's own constructor already calls updateUI before any field
    // here is set, and the null check on theme in updateUI skips the component styling until this
    // point.
    this.theme = SkinManager.getInstance();
    updateUI();
  }
  
  public final Folder getSelectedGroup()
  {
    return this.groupTree.getSelectedGroup();
  }
  
  /**
   * A group counts as a system group if it is a playlist history or has key "2". Null is never a
   * system group. removeSelectedGroup and the popup menu both rely on this test.
   */
  public static boolean isSystemGroup(Folder group)
  {
    if ((group != null) && ((
      (group instanceof PlaylistHistory)) || 
      (group.getKey().equals("2")))) {
      return true;
    }
    return false;
  }
  
  /**
   * Reapplies the theme colours and frame border whenever the look and feel is updated, and once
   * more at the end of the constructor.
   */
  @Override
  public final void updateUI()
  {
    super.updateUI();
    if (this.theme != null)
    {
      this.listScrollPane.getViewport().setBackground(Theme.TABLE_BACKGROUND);
      // the UM25 layout has no split pane of its own here
      if (!this.preferences.isUM25()) {
        this.splitPane.setBackground(Theme.DIVIDER_BACKGROUND);
      }
      this.leftPanel.setBackground(Theme.FRAME_COLOR);
      this.listScrollPane.setBorder(BorderFactory.createLineBorder(Theme.FRAME_COLOR, 2));
    }
  }
  
  public final ArchiveManager getGroupManager()
  {
    return this.groupManager;
  }
  
  public final FileArchiveTree getGroupTree()
  {
    return this.groupTree;
  }
  
  public final FileArchiveTable getTrackTable()
  {
    return this.trackTable;
  }
  
  public final StatusPanel getStatusBar()
  {
    return this.statusBar;
  }
  
  /**
   * Runs a search through the manager. When it yields a group, that group is shown as a new node
   * under the top-level node keyed "1", then expanded and selected. The return value tells the
   * caller whether a result group was created.
   */
  public final boolean addSearchResult(TagSnapshot listener, boolean selectGroup, boolean showDialog)
  {
    // With the "save only last query" option, earlier result groups are removed first, so only one
    // result remains under the search node.
    if (this.preferences.fa_isSaveOnlyLastSearchQuery()) {
      clearSearchGroup();
    }
    boolean groupExists;
    Folder g = this.groupManager.search(listener, selectGroup);
    if (g != null)
    {
      groupExists = true;
      GroupNode node = new GroupNode(g);
      GroupNode rootNode = (GroupNode)this.groupTree.getArchiveModel().getRoot();
      
      Enumeration children = rootNode.children();
      // Only the first top-level child whose key is "1" receives the new node; the loop stops
      // there.
      while (children.hasMoreElements())
      {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode)children.nextElement();
        Folder group = (Folder)n.getUserObject();
        if (group.getKey().equals("1"))
        {
          this.groupTree.getArchiveModel().insertNodeInto(node, n, n.getChildCount());
          break;
        }
      }
      // The tree path is built from the inserted node, so expanding and selecting it reveals the
      // new result group.
      TreePath tp = new TreePath(node.getPath());
      this.groupTree.expandPath(tp);
      this.groupTree.setSelectionPath(tp);
    }
    else
    {
      groupExists = false;
      
      String title = this.resources.getText("filearchive/search/label");
      String message = this.resources.getText("filearchive/search/no_results");
      // The options dialog opens only when the caller asked for it and the no-results dialog
      // returned something other than 2.
      if ((WindowUtils.showOptionDialog(MainFrame.getInstance(), message, title, -1, 1) != 2) && 
        (showDialog)) {
        OptionsDialog.getInstance().setVisible(true);
      }
    }
    return groupExists;
  }
  
  /**
   * Empties the search node in both the tree model and the store, asks the manager to clear its
   * search group, then reloads the table for the current selection.
   */
  public final void clearSearchGroup()
  {
    DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)this.groupTree.getModel().getRoot();
    DefaultMutableTreeNode node = null;
    Folder group = null;
    
    Enumeration children = rootNode.children();
    // Walks the top-level children and stops at the first one keyed "1".
    while (children.hasMoreElements())
    {
      node = (DefaultMutableTreeNode)children.nextElement();
      group = (Folder)node.getUserObject();
      if (group.getKey().equals("1")) {
        break;
      }
    }
    if ((group != null) && (group.hasChildren()))
    {
      // The first child is removed again and again until none are left; the child count shrinks on
      // each pass, so this ends. Removing through the model makes the tree fire a removal event
      // for each node.
      while (node.getChildCount() > 0) {
        this.groupTree.getArchiveModel().removeNodeFromParent((MutableTreeNode)node.getFirstChild());
      }
      this.groupManager.clearGroup(this.groupManager.getSearchGroup());
    }
    // The manager's result is checked only after the refresh, so the view is reloaded even when
    // clearing fails; a failure is just logged.
    boolean ok = this.groupManager.clearSearchGroup();
    refreshTree(false, false, new Runnable[0]);
    if (!ok) {
      this.logger.warning("Couldn't clear search group...");
    }
  }
  
  /**
   * Reloads the table for the selected group without restoring node state or scrolling. Any post
   * operations are passed through unchanged.
   */
  public final void refreshView(Runnable... postOps)
  {
    refreshTree(false, false, postOps);
  }
  
  public static void showCdDialog()
  {
    CddbLookupDialog dialog = new CddbLookupDialog(null);
    dialog.setVisible(true);
  }
  
  /**
   * The Thread object is never started. invokeLater runs it as a plain Runnable, so
   * AddFilesFromChooser executes on the event dispatch thread.
   */
  public final void addDirectories()
  {
    Thread t = new Thread(new AddFilesFromChooser(this));
    SwingUtilities.invokeLater(t);
  }
  
  /**
   * New files go into the selected group, or into the unsorted group when nothing is selected. The
   * scan runs on its own thread so the UI stays responsive.
   */
  public final void importFile(File file, boolean showProgress)
  {
    Folder group = null;
    if (this.groupTree.getSelectedGroup() == null) {
      group = this.groupManager.getUnsortedGroup();
    } else {
      group = getSelectedGroup();
    }
    Thread thread = new Thread(new ScanDirectoryTask(this, file, showProgress, group));
    thread.start();
  }
  
  public final void selectGroup(Folder group)
  {
    loadGroup(group, true, true, new Runnable[0]);
  }
  
  /**
   * Lets the user pick audio files and adds them to the selected group, or to the unsorted group
   * when none is selected.
   */
  public final void addFilesToGroup()
  {
    MultiAudioOpenChooser chooser = MultiAudioOpenChooser.getInstance(SystemPreferences.getInstance().getLastDirectory());
    chooser.setFileSelectionMode(0);

    File[] files = chooser.chooseFiles();
    if (files != null)
    {
      // Cursor type 3 is Cursor.WAIT_CURSOR. It is shown only while the worker and its dialog are
      // set up, and is reset right after the worker is started.
      MainFrame.getInstance().setCursor(Cursor.getPredefinedCursor(3));
      
      Folder group = null;
      if (getSelectedGroup() != null) {
        group = getSelectedGroup();
      } else {
        group = this.groupManager.getUnsortedGroup();
      }
      AddFilesWorker worker = new AddFilesWorker(group, files);
      // The listener and progress dialog are attached before execute, so they are in place before
      // the worker starts reporting.
      worker.addPropertyChangeListener(new TaskDoneListener(this));
      new AddFilesDialog(worker);
      worker.execute();
      MainFrame.getInstance().setCursor(Cursor.getDefaultCursor());
    }
  }
  
  /**
   * Depth-first search by group key that checks a node's children before the node itself, so the
   * deepest match along each branch is found first. The starting node n is never compared. A null
   * group, or no match, gives null.
   */
  public final DefaultMutableTreeNode findNode(DefaultMutableTreeNode n, Folder group)
  {
    Enumeration children = n.children();
    while (children.hasMoreElements())
    {
      DefaultMutableTreeNode tn = (DefaultMutableTreeNode)children.nextElement();
      DefaultMutableTreeNode foundNode = findNode(tn, group);
      if (foundNode != null) {
        return foundNode;
      }
      Folder g = (Folder)tn.getUserObject();
      if ((g != null) && (group != null) && 
        (g.getKey().equals(group.getKey()))) {
        return tn;
      }
    }
    return null;
  }
  
  /**
   * Adds the group only to the store; the tree is left untouched. A null parent means the root
   * group, and a null child does nothing.
   */
  public final void addGroup(Folder parentGroup, Folder childGroup)
  {
    if (childGroup == null) {
      return;
    }
    if (parentGroup == null) {
      this.groupManager.addSubgroup(this.groupManager.ensureRootGroup(), childGroup);
    } else {
      this.groupManager.addSubgroup(parentGroup, childGroup);
    }
    this.logger.info("New group added");
  }
  
  /**
   * For each chosen file, the "create groups" option decides the path: scanFile gets the
   * include-subdirectories flag as its preAnalyze argument, while importFile gets it as
   * showProgress.
   */
  public final void importSelectedFiles()
  {
    LoadDirectoryOptionsChooser chooser = LoadDirectoryOptionsChooser.loadLastDirectory();
    chooser.setMultiSelectionEnabled(true);
    File[] files = chooser.chooseFiles(MainFrame.getInstance());
    if (files != null) {
      for (File dir : files) {
        if (chooser.isCreateGroups()) {
          scanFile(dir, chooser.isIncludeSubDirs());
        } else {
          importFile(dir, chooser.isIncludeSubDirs());
        }
      }
    }
  }
  
  /**
   * Unlike importFile, this falls back to the root group, not the unsorted group, when nothing is
   * selected. The wait cursor is reset even when directory is null.
   */
  public final void scanFile(File directory, boolean preAnalyze)
  {
    MainFrame.getInstance().setCursor(Cursor.getPredefinedCursor(3));
    if (directory != null)
    {
      Folder group = null;
      if (this.groupTree.getSelectedGroup() == null) {
        group = this.groupManager.ensureRootGroup();
      } else {
        group = getSelectedGroup();
      }
      // The listener receives the same target group, and the task is started only after the
      // listener and dialog are attached.
      AddFolderWorker task = new AddFolderWorker(this, group, directory, preAnalyze);
      task.addPropertyChangeListener(new DirectoryImportListener(this, group));
      new AddFilesDialog(task);
      task.execute();
    }
    MainFrame.getInstance().setCursor(Cursor.getDefaultCursor());
  }
  
  /**
   * The parent group is captured when the chooser opens. The import itself is left to
   * ImportMusicListener when the dialog reports a change.
   */
  public final void showITunesPlaylistChooser()
  {
    Folder parent = this.groupTree.getSelectedGroup();
    ITunesPlaylistChooser dialog = new ITunesPlaylistChooser();
    dialog.addPropertyChangeListener(new ImportMusicListener(this, dialog, parent));
  }
  
  /**
   * The monitor dialog is built around the task before the task is started.
   */
  public static void importITunesTracks(Vector tracks, Folder group)
  {
    ITunesImportWorker task = new ITunesImportWorker(ITunesLibrary.getInstance(), tracks, group);
    new ImportMonitorDialog(tracks, task);
    task.execute();
  }
  
  /**
   * Creates a group from the name dialog under the selected group, then expands and selects it. A
   * null result from the dialog adds nothing, because addGroup returns early.
   */
  public final void createGroup()
  {
    Folder newGroup = GroupNameDialogs.newGroup();
    addGroup(this.groupTree.getSelectedGroup(), newGroup, true);
  }
  
  /**
   * Adds to both the store and the tree. With a parent group, the new node goes under the last
   * selected tree node, so parentGroup must be the group selected in the tree. With a null parent,
   * the node goes under the tree root and the group under the store's root group.
   */
  public final void addGroup(Folder parentGroup, Folder childGroup, boolean updateView)
  {
    if (childGroup == null) {
      return;
    }
    DefaultMutableTreeNode parentNode;
    if (parentGroup == null)
    {
      this.groupManager.addSubgroup(this.groupManager.ensureRootGroup(), childGroup);
      parentNode = (DefaultMutableTreeNode)this.groupTree.getArchiveModel().getRoot();
    }
    else
    {
      this.groupManager.addSubgroup(parentGroup, childGroup);
      parentNode = (DefaultMutableTreeNode)this.groupTree.getLastSelectedPathComponent();
    }
    GroupNode newNode = new GroupNode(childGroup);
    // Inserting at the parent's current child count places the new node last among its siblings.
    this.groupTree.getArchiveModel().insertNodeInto(newNode, parentNode, parentNode.getChildCount());
    if (updateView)
    {
      TreePath tp = new TreePath(newNode.getPath());
      this.groupTree.expandPath(tp);
      this.groupTree.setSelectionPath(tp);
    }
    this.logger.info("New group added");
  }
  
  /**
   * Appends the selected tracks to the playlist of the player found for row. If that playlist held
   * no rows beforehand, its first entry is loaded. Example: an empty playlist with three tracks
   * selected gives a starting count of 0, so all three are added and item 0 is loaded; a playlist
   * that already had 2 rows only grows.
   */
  public final void refreshRow(int row)
  {
    int lastTrackIndex = -1;
    SoundPlayer deck = MainFrame.getInstance().getModel().getPlayer(row);
    if (deck != null) {
      lastTrackIndex = deck.playlistPanel.getTable().getRowCount();
    }
    for (Track track : this.trackTable.getSelectedTrackArray()) {
      if (deck != null) {
        deck.playlistPanel.getTable().addEntry(track);
      }
    }
    if (deck != null)
    {
      deck.playlistPanel.getTable().refreshTable();
      if (lastTrackIndex == 0) {
        deck.loadTrack(deck.playlistPanel.getTable().getItemAt(0), new PropertyChangeListener[0]);
      }
      deck.playlistPanel.getTable().reloadRows();
    }
  }
  
  /**
   * Runs BPM analysis on every file the manager returns; a null list starts nothing.
   */
  public final void calcBpmOfAllTracks()
  {
    ArrayList tracks = this.groupManager.getFiles(false, false);
    if (tracks != null)
    {
      AnalyzeTracksWorker task = new AnalyzeTracksWorker(tracks);
      task.execute();
    }
  }
  
  /**
   * Same BPM analysis, limited to the tracks selected in the table.
   */
  public final void calcBpmOfSelectedTracks()
  {
    ArrayList tracks = this.trackTable.getSelectedTracks();
    if (tracks != null)
    {
      AnalyzeTracksWorker task = new AnalyzeTracksWorker(tracks);
      task.execute();
    }
  }
  
  /**
   * Requires a selected group. The group's tracks are loaded inside a modal-style worker dialog,
   * and WorkerResultListener acts on the task's result.
   */
  public final void showBpmCalculator(boolean clearCache)
  {
    Folder group = this.groupTree.getSelectedGroup();
    if (group == null) {
      return;
    }
    String title = this.resources.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/title");
    String message = this.resources.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/message");
    
    TrackLoader task = new TrackLoader(this, group, true);
    task.addPropertyChangeListener(new WorkerResultListener(this, task));
    SimpleWorkerDialog dialog = new SimpleWorkerDialog(task, MainFrame.getInstance(), title, message);
    dialog.showThen();
  }
  
  /**
   * After the store checks its files, the archive table and both decks' playlist tables are
   * redrawn, so removed or changed files show up everywhere.
   */
  public final void checkConsistency()
  {
    this.groupManager.checkFileConsistency();
    refreshTree(false, false, new Runnable[0]);
    
    PlayerManager s1 = PlayerManager.getInstance();
    SoundPlayer deck = s1.leftPlayer;
    deck.playlistPanel.getTable().refreshTable();
    s1 = PlayerManager.getInstance();
    deck = s1.rightPlayer;
    deck.playlistPanel.getTable().refreshTable();
  }
  
  /**
   * A count of zero or less opens the import dialog, inviting the user to fill an empty archive.
   */
  public static void offerImportIfEmpty()
  {
    ArchiveManager groupManager = ArchiveManager.getInstance();
    int count = groupManager.countFiles();
    if (count <= 0) {
      new ImportMusicDialog();
    }
  }
  
  public static void initializeStore()
  {
    DatabaseManager.getInstance().initialize();
  }
  
  /**
   * Wipes the whole archive after confirmation, where answer 0 means yes. Both decks' playlists
   * are stopped and cleared before the files are removed, then the tree model is rebuilt from the
   * now empty store.
   */
  public final void resetAll()
  {
    Translations resources = Translations.getInstance();
    String title = resources.getText("general/dialogs/fa_reset_confirmation/title");
    String message = resources.getText("general/dialogs/fa_reset_confirmation/message");
    int answer = WindowUtils.showConfirmDialog(MainFrame.getInstance(), message, title, 0);
    if (answer != 0) {
      return;
    }
    PlayerManager s = MainFrame.getInstance().getModel();
    Playlist an1 = s.leftPlayer.playlistPanel.getPlaylist();
    Playlist an2 = s.rightPlayer.playlistPanel.getPlaylist();
    
    an1.stop();
    an2.stop();
    
    an1.clear();
    an2.clear();
    
    this.groupManager.clearFiles();
    
    // A fresh model replaces the old one rather than editing nodes, and the selection is cleared
    // because it referred to the old nodes.
    this.groupTree.setModel(new ArchiveTreeModel(this.groupManager.buildTree()));
    this.groupTree.clearSelection();
  }
  
  /**
   * Runs the selection loader inside a worker dialog titled for ID3 tag editing.
   */
  public final void editSelectedTracks(boolean clearCache)
  {
    SelectionLoader dialog = new SelectionLoader(this, true);
    String title = Translations.getInstance().getText("general/dialogs/jdialog[@id='editID3Tags']/title");
    String message = Translations.getInstance().getText("general/dialogs/jdialog[@id='editID3Tags']/message");
    
    SimpleWorkerDialog dialog1 = new SimpleWorkerDialog(dialog, title, message);
    dialog1.showThen();
  }
  
  /**
   * Opens the tag editor on all selected tracks, centred over the main window.
   */
  public final void openTagEditor()
  {
    Track[] tracks = this.trackTable.getSelectedTrackArray();
    if (tracks != null)
    {
      TagEditor tagEditor = TagEditor.open(tracks);
      tagEditor.dialog.setLocationRelativeTo(MainFrame.getInstance());
      tagEditor.setVisible(true);
    }
  }
  
  /**
   * Exports the archive to the chosen file through a worker shown in a progress dialog. Cancelling
   * the chooser does nothing.
   */
  public final void exportArchive()
  {
    ArchiveExportChooser chooser = ArchiveExportChooser.getInstance(SystemPreferences.getInstance().getLastSaveDirectory());
    chooser.setFileSelectionMode(0);
    File lastDir = chooser.chooseFile();
    if (lastDir != null)
    {
      ExportArchiveWorker worker = new ExportArchiveWorker(lastDir);
      String title = this.resources.getText("filearchive/dialogs/dialog[@id='export_filearchive']/title");
      String message = this.resources.getText("filearchive/dialogs/dialog[@id='export_filearchive']/message");
      
      SimpleWorkerDialog dialog = new SimpleWorkerDialog(worker, MainFrame.getInstance(), title, message);
      dialog.showThen(new Runnable[0]);
    }
  }
  
  public static void showBpmStudioImporter()
  {
    new ImporterPanel(DjSoftware.BPMSTUDIO);
  }
  
  public static void showArchiveImportDialog()
  {
    new ImportFileArchiveDialog();
  }
  
  /**
   * Converts the first selected track into a playlist entry, appends it at the end of that deck's
   * playlist (the index equals the current row count), loads it into the deck, then redraws the
   * playlist.
   */
  public final void loadSelectedTrackToDeck(int deckId)
  {
    Track selectedTrack = this.trackTable.getFirstSelectedTrack();
    if (selectedTrack == null) {
      return;
    }
    TrackEntry track = TrackEntry.fromMediaItem(selectedTrack);
    SoundPlayer dv = MainFrame.getInstance().getModel().getPlayer(deckId);
    BasePlaylistView tableModel = dv.playlistPanel.getTable();
    tableModel.insertItem(track, dv.getPlaylistRowCount());
    dv.loadTrack(track, new PropertyChangeListener[0]);
    tableModel.refreshTable();
  }
  
  /**
   * Moves a group under the drop target in both the store and the tree. It returns true only when
   * a move happened.
   */
  public final boolean moveGroup(DefaultMutableTreeNode drag, DefaultMutableTreeNode dropTarget)
  {
    Folder dragGroup = (Folder)drag.getUserObject();
    Folder dropTargetGroup = (Folder)dropTarget.getUserObject();
    // Refuses null groups, dropping a node onto itself, and two nodes holding groups with the same
    // key.
    if ((dragGroup != null) && (dropTargetGroup != null) && 
      (!drag.equals(dropTarget)) && 
      (!dragGroup.getKey().equals(dropTargetGroup.getKey())))
    {
      // If drag is already a direct child of dropTarget, the move would change nothing.
      if (dropTarget.isNodeChild(drag)) {
        return false;
      }
      // The same "already there" check made on the stored parent id, in case the tree and the
      // store differ.
      if ((dragGroup.getParentId() != null) && 
        (dragGroup.getParentId().equals(dropTargetGroup.getKey()))) {
        return false;
      }
      // isNodeDescendant is true when dropTarget lies inside drag's own subtree; moving there
      // would make a group its own ancestor.
      if (drag.isNodeDescendant(dropTarget)) {
        return false;
      }
      // The group objects are relinked and saved first, then the tree node is moved, by removing
      // and reinserting it as the target's last child, so that the view matches the store.
      dragGroup.removeFromParent();
      dropTargetGroup.addChild(dragGroup);
      this.groupManager.updateGroup(dragGroup);
      
      this.groupTree.getArchiveModel().removeNodeFromParent(drag);
      this.groupTree.getArchiveModel().insertNodeInto(drag, dropTarget, dropTarget.getChildCount());
      
      TreePath nodes = new TreePath(this.groupTree.getArchiveModel().getPathToRoot(drag));
      this.groupTree.setSelectedPath(nodes);
      
      return true;
    }
    return false;
  }
  
  /**
   * Runs ReplayGain analysis on every file from the manager; a null list starts nothing.
   */
  public final void analyzeAllTracks()
  {
    ArrayList tracks = this.groupManager.getFiles(false, false);
    if (tracks != null)
    {
      ReplayGainWorker task = new ReplayGainWorker(tracks);
      task.execute();
    }
  }
  
  /**
   * ReplayGain analysis limited to the tracks selected in the table.
   */
  public final void analyzeSelectedTracks()
  {
    ArrayList tracks = this.trackTable.getSelectedTracks();
    if (tracks != null)
    {
      ReplayGainWorker task = new ReplayGainWorker(tracks);
      task.execute();
    }
  }
  
  /**
   * Requires a selected group. ItemLoader loads its tracks inside a worker dialog, and
   * LoadCompleteListener handles the result.
   */
  public final void showAnalyzeDialog(boolean clearCache)
  {
    Folder group = this.groupTree.getSelectedGroup();
    if (group == null) {
      return;
    }
    String title = this.resources.getText("general/dialogs/dialog[@id='analyzing_files']/title");
    String message = this.resources.getText("general/dialogs/dialog[@id='analyzing_files']/message");
    
    ItemLoader task = new ItemLoader(this, group, true);
    task.addPropertyChangeListener(new LoadCompleteListener(this, task));
    SimpleWorkerDialog dialog = new SimpleWorkerDialog(task, MainFrame.getInstance(), title, message);
    dialog.showThen();
  }
  
  /**
   * View caching is turned off before the reload, so the table rebuilds from the store.
   * CachingRefresher runs as a post operation once loading finishes.
   */
  public final void reloadWithoutCache()
  {
    this.trackTable.getTableModel().setUseViewCaching(false);
    
    CachingRefresher reloadAction = new CachingRefresher(this);
    refreshTree(false, false, new Runnable[] { reloadAction });
  }
  
  /**
   * Rereads ID3 tags for every file; TaskDoneListener2 is notified as the worker progresses and
   * finishes.
   */
  public final void readAllId3Tags()
  {
    ArrayList tracks = this.groupManager.getFiles(false, false);
    if (tracks == null) {
      return;
    }
    Id3TagReaderWorker task = new Id3TagReaderWorker(tracks);
    task.addPropertyChangeListener(new TaskDoneListener2(this));
    task.execute();
  }
  
  /**
   * Rereads ID3 tags for the selected tracks only, with a different completion listener from
   * readAllId3Tags.
   */
  public final void readSelectedId3Tags()
  {
    ArrayList tracks = this.trackTable.getSelectedTracks();
    if (tracks == null) {
      return;
    }
    Id3TagReaderWorker task = new Id3TagReaderWorker(tracks);
    task.addPropertyChangeListener(new TaskCompletionListener(this));
    task.execute();
  }
  
  /**
   * Requires a selected group. ChildLoader loads it inside a worker dialog, and ListLoadListener
   * handles the result.
   */
  public final void showReloadTagsDialog(boolean clearCache)
  {
    Folder group = this.groupTree.getSelectedGroup();
    if (group == null) {
      return;
    }
    String title = this.resources.getText("general/dialogs/dialog[@id='reload_id3tags_dialog']/title");
    String message = this.resources.getText("general/dialogs/dialog[@id='reload_id3tags_dialog']/message");
    
    ChildLoader task = new ChildLoader(this, group, true);
    task.addPropertyChangeListener(new ListLoadListener(this, task));
    SimpleWorkerDialog dialog = new SimpleWorkerDialog(task, MainFrame.getInstance(), title, message);
    dialog.showThen();
  }
  
  /**
   * After confirmation, the group with key "2" has every database entry removed; any other group
   * has only its own files cleared. $1 in the message is replaced with the group's name.
   */
  public final void removeAllFiles()
  {
    Folder group = this.groupTree.getSelectedGroup();
    String title = this.resources.getTextByCommaPath("general,dialogs,fa_remove_all_files_confirmation,title");
    String message = this.resources.getTextByCommaPath("general,dialogs,fa_remove_all_files_confirmation,message");
    
    int answer = WindowUtils.showConfirmDialog(MainFrame.getInstance(), message.replace("$1", group.getName2()), title, 0);
    if (answer == 0)
    {
      if (group.getKey().equals("2")) {
        DatabaseManager.getInstance().removeAllEntries();
      } else {
        this.groupManager.clearGroup(group);
      }
      refreshTree(false, false, new Runnable[0]);
    }
  }
  
  /**
   * Deletes the selected group after moving the selection to a neighbouring node.
   */
  public final void removeSelectedGroup()
  {
    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)this.groupTree.getLastSelectedPathComponent();
    // Nothing is done without a selection, or when the selection is the tree root.
    if ((selectedNode == null) || (selectedNode.isRoot())) {
      return;
    }
    Folder selectedGroup = (Folder)selectedNode.getUserObject();
    // A system group may be deleted only while a current history exists and the selected group is
    // not that current history.
    if (isSystemGroup(selectedGroup))
    {
      PlaylistHistory currentHistory = DatabaseManager.getInstance().getCurrentHistory();
      if (currentHistory == null) {
        return;
      }
      if (currentHistory.getKey().equals(selectedGroup.getKey())) {
        return;
      }
    }
    // Confirmation is asked only for groups that have subgroups, still hold files, or are system
    // groups. Empty leaf groups are removed without asking.
    if ((selectedGroup.hasChildren()) || (!this.groupManager.isEmpty(selectedGroup, false)) || (isSystemGroup(selectedGroup)))
    {
      Translations resources = Translations.getInstance();
      String title = resources.getText("general/dialogs/fa_remove_group_confirmation/title");
      String message = resources.getText("general/dialogs/fa_remove_group_confirmation/message");
      
      int answer = WindowUtils.showConfirmDialog(MainFrame.getInstance(), message.replace("$1", selectedGroup.getName2()), title, 0);
      if (answer != 0) {
        return;
      }
    }
    TreePath nodes;
    // Choosing the next selection: an only child selects its parent; a last child selects its
    // previous sibling; otherwise the next sibling is selected. The selection moves before the
    // node is removed, so it never points at a removed node.
    if ((selectedNode.getPreviousSibling() == null) && (selectedNode.getNextSibling() == null))
    {
      TreePath tp = new TreePath(selectedNode.getPath());
      nodes = tp.getParentPath();
    }
    else if (selectedNode.getNextSibling() == null)
    {
      nodes = new TreePath(selectedNode.getPreviousSibling().getPath());
    }
    else
    {
      nodes = new TreePath(selectedNode.getNextSibling().getPath());
    }
    this.groupTree.expandPath(nodes);
    this.groupTree.setSelectionPath(nodes);
    
    this.groupTree.getArchiveModel().removeNodeFromParent(selectedNode);
    // Histories are deleted through the database manager, and all other groups through the archive
    // manager.
    if ((selectedGroup instanceof PlaylistHistory))
    {
      DatabaseManager.getInstance();
      DatabaseManager.removeHistory((PlaylistHistory)selectedGroup);
    }
    else
    {
      this.groupManager.deleteGroup(selectedGroup);
    }
  }
  
  /**
   * Renames the selected group, then puts the group back on its node and signals nodeChanged, so
   * the tree redraws the new label.
   */
  public final void editGroup()
  {
    Folder selectedGroup = this.groupTree.getSelectedGroup();
    GroupNameDialogs.renameGroup(selectedGroup);
    MutableTreeNode n = (MutableTreeNode)this.groupTree.getLastSelectedPathComponent();
    n.setUserObject(selectedGroup);
    this.groupTree.getArchiveModel().nodeChanged(n);
  }
  
  /**
   * After confirmation, clears play counts in both decks' playlists and in the store, then
   * rebuilds the tree and brings back the first selected path.
   */
  public final void resetHits()
  {
    Translations resources = Translations.getInstance();
    String title = resources.getText("general/dialogs/fa_reset_hits_confirmation/title");
    String message = resources.getText("general/dialogs/fa_reset_hits_confirmation/message");
    
    int answer = WindowUtils.showConfirmDialog(MainFrame.getInstance(), message, title, 0);
    if (answer != 0) {
      return;
    }
    // The selection is read before reloadModel, which rebuilds the tree and would otherwise lose
    // it.
    TreePath[] treePaths = this.groupTree.getSelectionPaths();
    PlayerManager s = PlayerManager.getInstance();
    s.leftPlayer.playlistPanel.resetAll();
    s = PlayerManager.getInstance();
    s.rightPlayer.playlistPanel.resetAll();
    
    this.groupManager.resetHits();
    this.groupTree.reloadModel();
    if ((treePaths != null) && (treePaths.length > 0)) {
      this.groupTree.setSelectedPath(treePaths[0]);
    }
    
    refreshTree(false, false, new Runnable[0]);
    
    // The final reload goes through selectGroup, so this load, unlike refreshTree, restores node
    // state and scrolls to the last selected row.
    reloadSelectedGroup();
  }
  
  /**
   * Reloads the selected group with both restore-node-state and scroll-to-last-row enabled.
   */
  public final void reloadSelectedGroup()
  {
    selectGroup(getSelectedGroup());
  }
  
  /**
   * Writes the selected history as CSV. The columns follow the track table's column list, leaving
   * out the column with model index 0. The row number counts only entries that have a track.
   */
  public final void exportToCsv()
  {
    Folder selectedGroup = getSelectedGroup();
    DatabaseManager.getInstance();
    PlaylistHistory history = DatabaseManager.loadHistory(((PlaylistHistory)selectedGroup).getKey(), true, true);
    ArrayList tracks = history.getItems();
    if (tracks == null) {
      return;
    }
    SaveFileChooser chooser = SaveFileChooser.create();
    File file = chooser.chooseFile();
    if (file != null)
    {
      DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
      
      SystemPreferences.getInstance().setLastSaveDirectory(file);
      
      FileWriter w = null;
      try
      {
        w = new FileWriter(file);
        List columns = this.trackTable.getColumns();
        
        // The header appends a comma after each included name, except when it is the last column
        // in the list.
        String line = "";
        for (int i = 0; i < columns.size(); i++)
        {
          TableColumnExt column = (TableColumnExt)columns.get(i);
          if (column.getModelIndex() != 0)
          {
            line = line + column.getHeaderValue();
            if (i + 1 < columns.size()) {
              line = line + ",";
            }
          }
        }
        w.write(line + "\n");
        int row = 1;
        for (HistoryEntry historyItem : (ArrayList<HistoryEntry>)tracks)
        {
          Track track = historyItem.track;
          if (track != null)
          {
            line = "";
            int i = 0;
            for (int m = columns.size(); i < m; i++)
            {
              TableColumnExt column = (TableColumnExt)columns.get(i);
              if (column.getModelIndex() != 0)
              {
                // Each case appends its value followed by a comma. Text fields go through
                // csvField; numbers and formatted values are written as they are.
                switch (column.getModelIndex())
                {
                case 1: 
                  line = line + String.valueOf(row);
                  line = line + ",";
                  break;
                case 2: 
                  // The date is not quoted, so commas from the locale format are stripped to keep
                  // it in one field.
                  line = line + df.format(historyItem.created).replace(",", "");
                  line = line + ",";
                  break;
                case 3: 
                  line = line + csvField(track.getArtist());
                  line = line + ",";
                  break;
                case 4: 
                  line = line + csvField(track.getGenre());
                  line = line + ",";
                  break;
                case 5: 
                  line = line + csvField(track.getPath());
                  line = line + ",";
                  break;
                case 6: 
                  line = line + track.getBpmText();
                  line = line + ",";
                  break;
                case 7: 
                  line = line + track.formatDuration();
                  line = line + ",";
                  break;
                case 8: 
                  line = line + track.getTrackIndex();
                  line = line + ",";
                  break;
                case 9: 
                  line = line + track.getPlayCount();
                  line = line + ",";
                  break;
                case 10: 
                  line = line + csvField(track.getDisplayTitle());
                  line = line + ",";
                  break;
                case 11: 
                  line = line + csvField(track.getTitle());
                  line = line + ",";
                  break;
                case 12: 
                  line = line + csvField(track.getComposer());
                  line = line + ",";
                  break;
                case 13: 
                  line = line + csvField(track.getAlbum());
                  line = line + ",";
                  break;
                case 14: 
                  line = line + track.formatTrackNumber();
                  line = line + ",";
                  break;
                case 15: 
                  line = line + track.getDiscNumberText();
                  line = line + ",";
                  break;
                case 16: 
                  line = line + track.getRating();
                  line = line + ",";
                  break;
                default:
                  break;
                }
              }
            }
            // Drops the comma left after the last field. Example: columns with model indices 1 and
            // 3, and artist Smith, J, build 1,"Smith, J", which becomes 1,"Smith, J".
            line = line.substring(0, line.length() - 1);
            w.write(line + "\n");
            row++;
          }
        }
      }
      catch (IOException ioe)
      {
        // Write errors are logged and the export stops. The finally block still closes whatever
        // writer was opened.
        this.logger.log(Level.WARNING, "", ioe);
      }
      finally
      {
        if (w != null) {
          try
          {
            w.close();
          }
          catch (IOException ioe)
          {
            this.logger.log(Level.WARNING, "", ioe);
          }
        }
      }
    }
  }
  
  /**
   * Quotes a value only when it contains a comma, a quote, or a line break, doubling any inner
   * quotes. Example: say "hi" becomes "say ""hi""". Any other value is returned as String.valueOf
   * gives it, so null becomes the text null.
   */
  private static String csvField(Object value)
  {
    String s = String.valueOf(value);
    if ((s.indexOf(',') >= 0) || (s.indexOf('"') >= 0) || (s.indexOf('\n') >= 0) || (s.indexOf('\r') >= 0)) {
      return "\"" + s.replace("\"", "\"\"") + "\"";
    }
    return s;
  }
  
  /**
   * Exports the selected history as a playlist file. Each entry becomes a TrackEntry indexed from
   * 0 in history order before FileImporter writes them to the chosen file.
   */
  public final void exportPlaylist()
  {
    Folder selectedGroup = getSelectedGroup();
    DatabaseManager.getInstance();
    PlaylistHistory history = DatabaseManager.loadHistory(((PlaylistHistory)selectedGroup).getKey(), true, true);
    ArrayList tracks = history.getItems();
    if (tracks == null) {
      return;
    }
    SaveFileChooser2 chooser = SaveFileChooser2.getInstance();
    File file = chooser.chooseFile();
    if (file != null)
    {
      SystemPreferences.getInstance().setLastSaveDirectory(file);
      ArrayList files = new ArrayList(tracks.size());
      int position = 0;
      for (HistoryEntry historyItem : (ArrayList<HistoryEntry>)tracks)
      {
        TrackEntry track = TrackEntry.fromMediaItem(historyItem.track);
        track.setIndex(position);
        files.add(track);
        position++;
      }
      FileImporter importer = new FileImporter();
      importer.exportTracks(files, file, 0);
    }
  }
  
  /**
   * Saves the divider only outside UM25 mode, matching the constructor, then saves the left panel,
   * the tree state and the table settings.
   */
  public final void saveState()
  {
    if (!this.preferences.isUM25()) {
      this.preferences.fa_setDividerLocation(this.splitPane.getDividerLocation());
    }
    FileArchivePanel.saveSettings();
    this.groupTree.saveState();
    FileArchiveTable.saveSettings();
  }
  
  public static void showOptionsWindow()
  {
    OptionsDialog.getInstance().setVisible(true);
  }
  
  public final void selectAllTracks()
  {
    this.trackTable.selectAll();
  }
  
  /**
   * Needs a selected group. A cancelled color chooser returns null and changes nothing. Otherwise
   * the colour is set on the group, and the node is refreshed so the tree repaints it.
   */
  public final void chooseGroupColor()
  {
    Folder selectedGroup = getSelectedGroup();
    if (selectedGroup == null) {
      return;
    }
    Color color = JColorChooser.showDialog(this, this.resources.getText("filearchive/dialogs/dialog[@id='set_group_fgcolor']/title"), selectedGroup.getColor());
    if (color != null)
    {
      selectedGroup.setColor(color);
      MutableTreeNode n = (MutableTreeNode)this.groupTree.getLastSelectedPathComponent();
      if (n != null)
      {
        n.setUserObject(selectedGroup);
        this.groupTree.getArchiveModel().nodeChanged(n);
      }
    }
  }
  
  /**
   * Opens the selected track's folder on a separate thread, keeping the UI responsive.
   */
  public final void openSelectedTrackFolder()
  {
    Thread thread = new Thread(new OpenFolderTask2(this));
    thread.start();
  }
  
  /**
   * Opens the selected group's folder on a separate thread.
   */
  public final void openSelectedGroupFolder()
  {
    Thread thread = new Thread(new OpenSelectedFolderTask(this));
    thread.start();
  }
  
  /**
   * Always reloads the selected group with both flags false, whatever values are passed in; only
   * the post operations are forwarded.
   */
  public final void refreshTree(boolean restoreNodeState, boolean scrollToLastSelectedRow, Runnable... postOp)
  {
    loadGroup(this.groupTree.getSelectedGroup(), false, false, postOp);
  }
  
  /**
   * The track table does the loading; each post operation is handed to it unchanged.
   */
  public final void loadGroup(Folder group, boolean restoreNodeState, boolean scrollToLastSelectedRow, Runnable... postOp)
  {
    this.trackTable.loadTracks(group, restoreNodeState, scrollToLastSelectedRow, postOp);
  }
  
  /**
   * Synchronizes the whole archive, starting from the root group.
   */
  public final void syncFileArchive()
  {
    showGroupProgress(this.groupManager.ensureRootGroup());
  }
  
  /**
   * The expanded state and the selection are captured before the sync, so AddProgressListener can
   * bring them back afterwards. The worker starts before the dialog is shown, so the work begins
   * even while setVisible blocks, as it does for a modal dialog.
   */
  private void showGroupProgress(Folder parentGroup)
  {
    String groupName = this.groupTree.getExpandedState();
    Folder selectedGroup = getSelectedGroup();
    
    FileArchiveSync worker = new FileArchiveSync(parentGroup);
    HardDiskScanDialog dialog = new HardDiskScanDialog(MainFrame.getInstance());
    worker.addPropertyChangeListener(new AddProgressListener(this, dialog, worker, parentGroup, groupName, selectedGroup));
    
    worker.execute();
    dialog.setVisible(true);
  }
  
  /**
   * Synchronizes only the selected group; with nothing selected, nothing happens.
   */
  public final void syncSelectedGroup()
  {
    Folder selectedGroup = getSelectedGroup();
    if (selectedGroup == null) {
      return;
    }
    showGroupProgress(selectedGroup);
  }
  
  // Opens the group context menu on a popup trigger, or on a right click with meta held on macOS.
  static boolean handlePopupTrigger(AppFrames panel, MouseEvent event)
  {
    boolean handled = false;
    if ((event.isPopupTrigger()) || 
      ((SwingUtilities.isRightMouseButton(event)) && (event.isMetaDown()) && (OS.isMacintosh())))
    {
      handled = true;
      // The menu is set up for the current group: every item is disabled when no group is
      // selected, the playlist-state form is used for system groups, and the selection form for
      // all others.
      TablePopupMenu menu = TablePopupMenu.getInstance(panel);
      Folder group = panel.groupTree.getSelectedGroup();
      if (group == null) {
        menu.disableAll();
      } else if (isSystemGroup(group)) {
        menu.updateForPlaylistState();
      } else {
        menu.updateForSelection();
      }
      menu.show(event.getComponent(), event.getX(), event.getY());
    }
    // True only when a menu was shown, so the caller knows the event was handled.
    return handled;
  }
}
