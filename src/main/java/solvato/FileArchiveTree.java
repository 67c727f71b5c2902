package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A JTree to be used in the FileArchivePanel 
 *
 */

public final class FileArchiveTree extends SearchableTree implements PreferenceChangeListener
{
   private ArchiveManager archive;
   AppFrames host;
   private FileTreePopupMenu popupMenu;
   Logger logger = Logger.getLogger(this.getClass().getName());
   DefaultMutableTreeNode draggedNode;
   private DragGestureRecognizer dragRecognizer;
   private DragGestureListener dragListener;
   private SystemPreferences preferences = SystemPreferences.getInstance();

   
   /**
    * Creates a new file archive tree.
    */
   public FileArchiveTree(AppFrames host)
   {
      this.host = host;
      
      archive = ArchiveManager.getInstance();

      logger.info("Reading filearchive...");
      Stopwatch timer = new Stopwatch(true);
      timer.start();
      // The tree is built once here and timed for the log. reloadModel rebuilds it later.
      setModel(new ArchiveTreeModel(archive.buildTree()));
      timer.stop();
      logger.info("FileArchive read: "+timer.formatElapsed());
      
      setRootVisible(true);
      setDoubleBuffered(true);
      setExpandsSelectedPaths(true);      
      setScrollsOnExpand(false);
      setAutoscrolls(true);
      setShowsRootHandles(false);
      setEditable(false);
      
      setBorder(BorderFactory.createEmptyBorder(0,3,0,0));
      // Applies the theme colours, the file archive font and the derived row height at
      // construction.
      updateUI(); 

      selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      setCellRenderer(new TreeNodeRenderer(this));
      
      // The editor takes the wrapped renderer, which must be a DefaultTreeCellRenderer or the cast
      // fails.
      setCellEditor(new TreeNodeCellEditor(this, (DefaultTreeCellRenderer) getWrappedCellRenderer()));

      addTreeSelectionListener(new TreeSelectionHandler(this));
      addMouseListener(new TreeMouseHandler(this));

      
      // Keyboard stuff
      InputMap iMap = getInputMap(WHEN_IN_FOCUSED_WINDOW);
      // This map fires whenever the window has focus, even when the tree does not.
      // RemoveGroupAction skips system entries.
      KeyStroke deleteKey = KeyStroke.getKeyStroke("pressed DELETE");
      iMap.put(deleteKey, "remove_selected_group");
      getActionMap().put("remove_selected_group", new RemoveGroupAction(this));

      FileTreeDropTarget dropTargetListener = new FileTreeDropTarget(this);
      setDropTarget(dropTargetListener);
      DragSource dragSource = DragSource.getDefaultDragSource();
      dragListener = new TreeDragGestureListener(this);      
      // Dragging starts as move-only. The disable preference is only applied when it changes, in
      // preferenceChange.
      dragRecognizer = dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, dragListener);
      
      addKeyListener(new TreeKeyListener(this));
   }   
   
   
   @Override
   public void reset()
   {
      super.reset();
      // Row 0 is the root, so resetting always leaves its children visible.
      expandRow(0);            
   }
   
   private void applyFont(Font font)
   {
      setFont(font);
      int height = getFontMetrics(getFont()).getHeight();
      // Row height is 110 percent of the font height, truncated. For example, a 15 pixel font
      // gives 16.
      setRowHeight((int) (height * 1.1));
   }
   
   
   @Override
   public void updateUI()
   {
      super.updateUI();
      setBackground(Theme.BACKGROUND);
      setForeground(Theme.FOREGROUND);

      applyFont(SystemPreferences.getInstance().getFileArchiveFont());
   }

   
   /**
    * Widen the path bounds by 20 pixels to the left.
    */
   @Override
   public Rectangle getPathBounds(TreePath path)
   {      
      Rectangle r = super.getPathBounds(path);
      // Moves the left edge 20 pixels out and keeps the right edge. For example, x 40 and width
      // 100 become x 20 and width 120.
      r.x -= 20;
      r.width += 20;
      
      return r;
   }

   
   public void showPopup(Component comp, int x, int y)
   {
      // fetch selected folder
      Folder folder = getSelectedGroup();
      
      // make sure that the selection is still valid
      if (folder == null || folder.getKey().equals("root"))
      {
         getPopupMenu().applyEmptyState();
      }
      else
      {
         // A container is either a PlaylistHistory, which gets the playlist state, or the folder
         // keyed "2", which gets the history state.
         if (isContainer(folder))
         {
            // this is a container
            if (folder instanceof PlaylistHistory)
            {
               getPopupMenu().applyPlaylistState();
            }
            else
            {
               getPopupMenu().applyHistoryState();
            }
         }
         else
         {
            // this is a normal folder

            // check whether this is a system entry
            if (folder.getKey().equals("0"))
            {
               getPopupMenu().applyFileSelectionState();
            }
            else if (folder.getKey().equals("1"))
            {
               getPopupMenu().applyGroupState();
            }
            else
            {
               // normal state for an archive folder
               getPopupMenu().applyTrackState();
            }

            // check whether the search option can be provided
            if (folder != null)
            {
               // Applied after the key-based state: empty folders get the search state, all others
               // the spread state.
               if (archive.isEmpty(folder, true))
               {
                  getPopupMenu().applySearchState();
               }
               else
               {
                  getPopupMenu().applySpreadState();
               }
            }
         }
      }

      getPopupMenu().show(comp, x, y);
      comp.repaint();
   }
   
   /** 
    * Returns the folder of the selected node, or null if nothing is selected.
    */
   public Folder getSelectedGroup()
   {
      TreePath path = getSelectionPath();
      if (path == null) return null;
         
      try
      {
         // A node that is not a DefaultMutableTreeNode, or a user object that is not a Folder, is
         // logged and yields null.
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();

         // treat path node as Folder
         return (Folder) node.getUserObject();
      }
      catch (Exception e)
      {
         logger.log(Level.WARNING, "", e);
      }
      
      return null;
   }
   
   
   public static boolean isContainer(Folder folder)
   {
      // Safe for null, which is never a container.
      if (folder != null && (folder instanceof PlaylistHistory || folder.getKey().equals("2")))
      {
         return true;
      }

      return false;
   }
   

   public static boolean isSystemEntry(Folder folder)
   {
      // Expects a non-null folder. Keys "0", "1" and "2" are the system entries.
      if (folder.getKey().equals("1") ||
          folder.getKey().equals("0") ||
          folder.getKey().equals("2"))
      {
         return true;
      }
      
      return false;
   }

   
   public static boolean isFileEntry(Folder folder)
   {
      // False for null.
      return folder instanceof PlaylistHistory;
   }

   
   /**
    * Anchor node which indicates previous (row) selection
    */
   private DefaultMutableTreeNode anchorNode = null;
   
   public DefaultMutableTreeNode getAnchorNode()
   {
      return anchorNode;
   }

   
   public void setAnchorNode(DefaultMutableTreeNode node)
   {
      this.anchorNode = node;
   }
   
   
   /**
    * Returns the tree node which is currently being dragged.
    * 
    * @return draggedNode 
    */
   public DefaultMutableTreeNode getDraggedNode()
   {
      return draggedNode;
   }


   public void clearDraggedNode(DefaultMutableTreeNode dragNodeToRestore)
   {
      draggedNode = null;
   }


   public AppFrames getHost()
   {
      return host;
   }
   
   
   public FileTreePopupMenu getPopupMenu()
   {
      if (popupMenu == null)
      {
         // Fetched on first use and cached afterwards.
         popupMenu = FileTreePopupMenu.getInstance(host);
      }
      
      return popupMenu;
   }
   

   /**
    * Update font and DnD state when the user preferences are changed.
    */
   @Override
   public void preferenceChange(PreferenceChangeEvent event)
   {
      super.preferenceChange(event);
      
      if (event.getKey().equals("fa.font"))
      {
         applyFont(SystemPreferences.getInstance().getFileArchiveFont());
         repaint();
      }
      else if (event.getKey().equals("fa.disable_dnd_in_tree"))
      {
         // update DnD state
         boolean disableTreeDnD = SystemPreferences.getInstance().fa_isDisableDnDInFATree();
         if (disableTreeDnD)
         {
            // Source actions 0 stop drag gestures. Editing is switched off and on together with
            // dragging.
            dragRecognizer.setSourceActions(0);
            setEditable(false);
         }
         else
         {
            dragRecognizer.setSourceActions(DnDConstants.ACTION_MOVE);
            setEditable(true);
         }
      }
   }

   
   /** 
    * Returns the tree model cast to ArchiveTreeModel.
    */
   public ArchiveTreeModel getArchiveModel()
   {
      return (ArchiveTreeModel) getModel();
   }
   
   
   public DefaultMutableTreeNode getFirstGroupNode()
   {
      // Row 1 is the first row below the root, so at least two visible rows are required.
      return (DefaultMutableTreeNode) getPathForRow(1).getLastPathComponent();
   }
   
   /**
    * Restore selected state from user preferences
    */
   public void restoreSelectedGroup()
   {
      String selectedGroupState  = preferences.fa_get_selected_group();
      // Expansion is restored after the selection, whether the stored selection worked or not.
      String expandingState      = preferences.fa_getTreeExpandingState();

      // The stored form is comma-separated child indices from the root. For example, "2,0" is the
      // root's third child, then that node's first child. An empty string means nothing was
      // selected.
      if (selectedGroupState.equals(""))
      {
         // no group state stored: select the first row
         selectFirstRow();
      }
      else
      {
         try
         {
            // a group shall be selected. 
            // Determine its index in the tree path hierarchy
            String[] indices = selectedGroupState.split(",");
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) host.getGroupTree().getArchiveModel().getRoot();
            for (String index : indices)
            {
               node = (DefaultMutableTreeNode) node.getChildAt(Integer.parseInt(index));
            }
            TreePath selectionPath = new TreePath(node.getPath());
            setSelectedPath(selectionPath);
         }
         catch (Exception e)
         {
            // parsing error. do default solution instead
            logger.info("Error while reading selectedGroupState.");
            // A bad number or an index out of range falls back to the first row.
            selectFirstRow();
         }
      }

      // restore expanding state
      restoreExpandedState(expandingState);      
   }
   
   
   public void setSelectedPath(TreePath selectionPath)
   {
      setSelectionPath(selectionPath);
   }
   
   
   private void selectFirstRow()
   {
      // Row 0 is the root. Expanding it shows the groups beneath it.
      setSelectionRow(0);
      expandRow(0);
   }


   /**
    * Restore expanded state from a given state-string.
    * @param _state
    */
   public void restoreExpandedState(String _state)
   {
      TreeExpansionUtil.setExpandedRows(this, _state);
   }
   
   
   /** 
    * Stop the player and rebuild the tree model from the file archive.
    */
   public void reloadModel()
   {
      // The search player is paused before the root is replaced.
      logger.info("Reload Tree Model Data");
      
      // ensure player to be stopped
      PlayerHolder.getInstance(host).getSearchPlayer().pause();

      // reload filearchive
      getArchiveModel().setRoot(archive.buildTree());
   }
   
   
   public void saveState()
   {
      storeSelectedGroup();
   }
   
   
   /**
    * Store the path indices of the currently selected group
    * and the expanding state in the user preferences.
    */
   void storeSelectedGroup()
   {
      // read array of indices for currently selected tree path
      TreePath path = getSelectionPath();
      // Stays empty when nothing or only the root is selected, which restoreSelectedGroup reads as
      // select first row.
      String state = "";

      // convert tree selection to string
      if (path != null)
      {
         Object[] treePathObjects = path.getPath();
         
         // Each step records the index of the next node within its parent, so the root adds
         // nothing. For example, root, then child 2, then child 0 gives "2,0".
         for (int i=0; i<treePathObjects.length-1; i++)
         {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePathObjects[i];
            if (i == 0)
            {
               state += node.getIndex((DefaultMutableTreeNode)treePathObjects[i+1]);
            }
            else
            {
               state += "," + node.getIndex((DefaultMutableTreeNode)treePathObjects[i+1]);
            }
         }
      }
      
      preferences.fa_set_selected_group(state);
      
      // store expanding state as well
      String expansionState = getExpandedState();
      preferences.fa_setTreeExpandingState(expansionState);
   }
   
   
   /**
    * @return the expanding state of all tree paths
    */
   public String getExpandedState()
   {
      return TreeExpansionUtil.getExpandedRows(this);
   }
   
   
   public void selectNext()
   {
      moveSelectionForward(true);
   }
   
   
   public void moveSelectionForward(boolean allowCycling)
   {
      // With no selection the search starts from row 1, so the first move forward selects row 2.
      int pivot = 1;

      // determine current selection row
      int[] rows = getSelectionRows();
      if (rows != null && rows.length > 0) pivot = (int) rows[0];

      // check whether this is the last accessible child
      int nextIndex = (int)pivot + 1;
      // Past the last row, cycling wraps to row 1 and skips the root. Without cycling the
      // selection stays on the last row.
      if (nextIndex >= getRowCount() ) 
      {
         // check whether cycling is allowed so that a wraparound shall occur
         if (allowCycling)
         {
            nextIndex = 1;
         }
         else
         {
            nextIndex = getRowCount()-1;
         }
      }
      else if (nextIndex <= 0)
      {
         // prevent underrun
         if (allowCycling)
         {
            nextIndex = getRowCount()-1;
         }
         else
         {
            nextIndex = 0;
         }
      }

      // set next selection
      setSelectionRow(nextIndex);
      // Scrolls after the selection so the new row is in view.
      scrollPathToVisible(getSelectionPath());
   }
   
   
   public void selectPrevious()
   {
      moveSelectionBackward(true);
   }
   
   
   public void moveSelectionBackward(boolean allowCycling)
   {
      int pivot = 1;

      // determine current selection row
      int[] rows = getSelectionRows();
      if (rows != null && rows.length > 0) pivot = (int) rows[0];

      // check whether this is the first accessible child
      int nextIndex = (int)pivot - 1;
      if (nextIndex >= getRowCount() ) 
      {
         // check whether cycling is allowed so that a wraparound shall occur
         if (allowCycling)
         {
            nextIndex = 1;
         }
         else
         {
            nextIndex = getRowCount()-1;
         }
      }
      else if (nextIndex <= 0)
      {
         // prevent underrun
         if (allowCycling)
         {
            nextIndex = getRowCount()-1;
         }
         else
         {
            nextIndex = 0;
         }
      }

      // set next selection
      setSelectionRow(nextIndex);
      scrollPathToVisible(getSelectionPath());
   }
}
