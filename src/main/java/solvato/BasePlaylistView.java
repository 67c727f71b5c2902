/*
 * Abstract base for the playlist tables that remembers which entry is currently loaded in the
 * player and lets subclasses supply the rows, model, selection and editing operations. Player
 * events passed to playerStateChanged set or clear that entry, and getCurrentIndex maps it to a
 * row through the subclass's getRowIndex. The subclass's table model also serves as the search
 * model for SearchableTable.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * Base class of the playlist tables
 * 
 *
 */
public abstract class BasePlaylistView extends SearchableTable implements ContentListener
{
   /** reference to the currently loaded player item */
   private TrackEntry currentItem = null;
   
   /**
    * Named after the runtime class, so each subclass logs under its own name.
    */
   protected Logger logger = Logger.getLogger(getClass().getName());
   
   final public TrackEntry getCurrentItem()
   {
      return currentItem;
   }
   
   
   /**
    * Return index of currently loaded track within playlist entries.
    * returns -1 if no track is loaded into the player.
    * 
    * @return index
    */
   final public int getCurrentIndex()
   {
      // -1 means no entry is loaded; otherwise the row comes from the subclass's getRowIndex.
      if (currentItem == null) return -1;
      
      return getRowIndex(currentItem);
   }
   
   
   /** reset playlist view */
   public void playerStateChanged(PlayerEvent e)
   {
      // Event id 0 clears the loaded entry and id 13 replaces it with the event's data; any other
      // id leaves it unchanged. Both branches repaint so the table is redrawn against the new
      // current entry.
      if (e.eventId == 0)
      {
         currentItem = null;
         repaint();
      }
      else if (e.eventId == 13)
      {
         currentItem = e.data;
         repaint();
      }
   }

   

   /** 
    * Returns the table model used by the searchable table.
    */
   public AbstractTableModel getSearchModel()
   {
      // Searching therefore runs over the same model the subclass supplies for display.
      return getTableModel();
   }
   
   
   public void openInExplorer()
   {
      // The folder task runs on a new thread, so this call returns without waiting for it.
      Thread thread = new Thread(new OpenFolderTask(this));
      thread.start();
   }


   public abstract void addFiles(File dropDir, boolean playAfterAdd);
   public abstract void insertItem(TrackEntry entry, int row);
   public abstract void addEntry(Track track);
   public abstract void addTrack(TrackEntry trackEntry);
   public abstract void removeSelected();
   public abstract void deleteSelected();
   public abstract void loadSelected();
   public abstract void editSelected();
   public abstract void removeEntry(Track track);
   
   public abstract TrackEntry getItemAt(int index);
   public abstract PlaylistMouseHandler getMouseHandler();
 
   public abstract int getRowIndex(TrackEntry item);
   public abstract TrackEntry findNextTrack(boolean forwardSearch, boolean cycle);
   public abstract PlaylistPanel getPlaylistPanel();
   
   public abstract int getCurrentTrackRow();
   public abstract TrackEntry getNextItem(boolean cycle);
   public abstract TrackEntry getSelectedItem();
   public abstract TrackEntry[] getSelectedItems();
   public abstract ArrayList getItems();
   public abstract SoundPlayer getPlayer();
   public abstract PlayListTableModel getTableModel();
   public abstract int findRow(TrackEntry entry);

   public abstract void removeTrack(TrackEntry entry, boolean isMoveOperation, boolean isEndDrag);

   
   public abstract void setSelectionState(boolean replace, boolean append);
   public abstract void setDraggingEnabled(boolean b);
   public abstract void reloadRows();
   public abstract void moveUp();
   public abstract void moveDown();
   public abstract int getSelectedCount();
   public abstract void setSortOrder2(boolean preserveCurrentSelection, boolean ascending);
   public abstract void insertItems(ArrayList list, int index);
   public abstract int adjacentRow(int row, boolean forward, boolean wrap);
   
   
   /** reload the TableModel */
   public final void refreshTable()
   {
      int selection = getSelectedRow();
      // Tells the model's listeners that all rows may have changed, so the table rereads every
      // row.
      getTableModel().fireTableDataChanged();
   }
}
