/*
 * Accepts drops onto a playlist table, or onto a scroll pane whose view is one, and adds the
 * dropped tracks to that table. drop finds the target table and drop row, then picks by data
 * flavor one helper each for file-archive items, archive tree folders, entries from the left or
 * right player's playlist, and file-system files. The dropRow field is set in drop before
 * moveSelectedRows reads and adjusts it. After a handled drop the table is refreshed, its earlier
 * selection index restored and, if it was empty before, its first track loaded into the player.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Drop target for playlist tables.
 * Drag operation can start from multiple sources,
 * e.g. the file archive, the archive tree, the players' playlists or the file system.
 */
public final class PlayListDropTarget extends DropTarget implements DropTargetListener {
    
    /**
     * The component this target was built for; drop handles a JScrollPane whose view is a
     * PlayListTable or a BasePlaylistView, and completes any other drop as failed.
     */
    private JComponent component;
    //  remember the drop-row:
    private int dropRow = -1;
    
    /**
     * Target table's selected row, captured before the drop changes its rows so it can be selected
     * again afterwards; -1 means nothing was selected.
     */
    private int selectedRow = -1;	
    private Logger logger = Logger.getLogger(this.getClass().getName());
    
    public PlayListDropTarget(JComponent component) {
        this.component = component;
    }
    
    @Override
    public final synchronized void dragEnter(DropTargetDragEvent e) {
        super.dragEnter (e);
    }
    
    @Override
    public final synchronized void dragExit(DropTargetEvent e) {
        super.dragExit (e);
    }
    
    /**
     * Drag operation can start on the left or the right player's table.
     * @param event
     */    
    @Override
    public final void drop(DropTargetDropEvent event) {
        logger.info("Drop! " + event);
        
        /* accept the the entire dragSource conglomerate:
         *  copy = 1 / move = 2 / scroll = 4
         */
        event.acceptDrop(1 | 2);
        
        BasePlaylistView table = null;        
        PlayListDropTarget tableDropTargetFrom = (PlayListDropTarget)event.getSource();
        logger.info("tableDropTargetFrom=" + tableDropTargetFrom);
           
        //  check for a valid target component:
        if (component instanceof JScrollPane) {
            table = (PlayListTable)((JScrollPane)component).getViewport().getView();
            
            //  in players scrollpane
            logger.info("playListTableTo = " + table);
            // There is no row under the pointer on the scroll pane, so -1 tells moveSelectedRows
            // to append at the end.
            dropRow =  -1;
        } else
        //  check for a valid target component:
        if (component instanceof BasePlaylistView) {
            table = (BasePlaylistView)component;

            //  a file from inside or outside, e.g. media-library or file-manager:                    
            logger.info("tableDropTargetFrom = " + tableDropTargetFrom.getComponent());
            // rowAtPoint gives -1 when the pointer is below the last row, which later means
            // append.
            dropRow = table.rowAtPoint(event.getLocation());            
        }
        
        //  no valid target component
        if (table == null) {
            event.dropComplete(false);
            return;
        }
        
        /**
         *  remember to last selection
         */
        selectedRow = table.getSelectedRow();           
        
        // Read before anything is added, so the empty-playlist check further down sees the row
        // count from before the drop.
        final int rowCount = table.getTableModel().getRowCount();
        logger.info("component: " + component);

        //  test, what kinds of drop this table can accept
        //  valid kinds are:        
        Transferable transferable = null;
        if ((transferable = event.getTransferable()) != null) {
            // Flavors are tested in this order and the first match wins, so a transferable
            // offering several is handled as archive items before tree nodes, playlist entries or
            // files.
            if (transferable.isDataFlavorSupported (ArchiveFlavors.ARCHIVE_FLAVOR)) {
                dropFileArchiveItems(transferable, table, event);                
            } else 
            /**
             * drag JTree items to JTable.
             */                
            if (transferable.isDataFlavorSupported(GroupTreeTransferable.TREE_NODE_FLAVOR)) {  
                dropArchiveTreeNodes(transferable, table, event);                
            } else
            //
            //  is there an player involved?
            //  drag by ID
            //
            if (transferable.isDataFlavorSupported(PlaylistTransferable.PLAYLIST_FILES_FLAVOR)) {                       
                // Playlist entries are only moved when the transferable also names the source
                // player: id 1 is the left player, id 2 the right; any other id, or no id flavor,
                // leaves the table unchanged but still ends in a successful drop.
                if (transferable.isDataFlavorSupported(PlaylistTransferable.PLAYLIST_ID_FLAVOR)) {
                    BasePlaylistView tableFrom = null;
                    try {                                    
                        int id = (Integer)transferable.getTransferData(PlaylistTransferable.PLAYLIST_ID_FLAVOR);
                        if (id == 1) {
                            tableFrom = (PlayListTable)PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
                            moveSelectedRows(transferable, tableFrom, table, event);
                        }
                        else
                        if (id == 2) {
                            tableFrom = (PlayListTable)PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getTable();
                            moveSelectedRows(transferable, tableFrom, table, event);
                        }
                    } catch (UnsupportedFlavorException e) {
                        logger.log(Level.WARNING, "", e);
                    } catch (IOException e) {
                        logger.log(Level.WARNING, "", e);
                    }
                }
            } else
            //
            //  files from the file system (JavaFileListFlavor)
            //
            if (transferable.isDataFlavorSupported(java.awt.datatransfer.DataFlavor.javaFileListFlavor)) {
                dropFiles(transferable, event, table);                
            } else {
                // None of the four known flavors matched, so the drop ends as failed without
                // refreshing the table.
                logger.info("Drag from unknown source. drop-action = " + event.getDropAction());
                event.dropComplete(false);
                return;
            }
            
            // Clears the drop-row marker on the table's default renderer so no row stays marked
            // after the drop.
            PlayListCellRenderer effectiveCr = (PlayListCellRenderer) table.getDefaultRenderer(Object.class);
            effectiveCr.setDropRow(-1);                   
            
            //  force a refresh after drop-action
            table.refreshTable();            
                        
            // The index, not the entry, is restored: after rows are inserted above it, the same
            // index can point at a different entry.
            if (selectedRow != -1) {
                table.selectRow(selectedRow);
            }            
            
            //
            //  fill playlist, load first element
            //          
            if (rowCount == 0) { // empty playlist
				// With this preference set, the first track is loaded only while the player is
				// stopped; without it, it is loaded whether the player is playing or not.
				if (SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped()) {
					if (!table.getPlayer().isPlaying()) {
						table.getPlayer().loadTrack(table.getItemAt(0), new PropertyChangeListener[]{});
					}
										
				} else {
					table.getPlayer().loadTrack(table.getItemAt(0), new PropertyChangeListener[]{});
				}
            }
            
            // Reached for every handled flavor, including a player drop whose id matched neither
            // player.
            event.dropComplete(true);
            
        } else {            
            // getTransferable returned null, so there is no data to read.
            event.rejectDrop();
            event.dropComplete(false);
        }
    }
    
    /**
     * @param transferable
     * @param table
     * @param event
     * @return the last dropped item or null
     */
    private Track dropArchiveTreeNodes(Transferable transferable, BasePlaylistView table, DropTargetDropEvent event) {
        logger.info("dnd from FileArchive-Tree to playlist " + table.getSelectedCount());
        
        Folder group = null;
        try {
            // drop chose this helper by TREE_NODE_FLAVOR, but the folder is read through
            // GROUP_FLAVOR; a null folder or a read failure returns null with no rows added.
            if ((group = (Folder)transferable.getTransferData(GroupTreeTransferable.GROUP_FLAVOR)) == null) {
                return null;
            }
        } catch (UnsupportedFlavorException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        }
        
        // The tracks come from the archive manager for that folder, not from the transferable
        // itself.
        ArrayList<Track> items = ArchiveManager.getInstance().getFiles(group, true);

        int dropedOnRow = table.rowAtPoint(event.getLocation());
        
        if (dropedOnRow == -1) { // dropt below JTable
            for (Track item : items) {                        
                table.addEntry(item);
            }
        } else {
            for (Track item : items) {                        
                // Post-increment keeps the dragged order: tracks A, B, C dropped on row 3 land on
                // rows 3, 4 and 5.
                table.insertItem(TrackEntry.fromMediaItem(item), dropedOnRow++); // insert dropped item on turn.
            }            
        }        
                
        // Last track added, or null when the folder had none.
        return (items != null && items.size() != 0) ?
            items.get(items.size()-1) : null;
    }

    /**
     * @param transferable
     * @param event
     * @param table
     * @return the last dropped file item or null
     */
    private Track dropFiles(Transferable transferable, DropTargetDropEvent event, BasePlaylistView table) {
        
        Track item = null;
        List files = null;
        try {
            // javaFileListFlavor yields a List of File objects.
            files = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
            
            //  determine target row
            int dropedOnRow = table.rowAtPoint(event.getLocation());
            
            //  append to the end of the list
            if (dropedOnRow == -1) {
                    for(File file : (List<File>) files) {
                        // Regular files become tracks; anything else, such as a directory, is
                        // passed whole to addFiles with no row.
                        if (file.isFile()) {
                            item = new Track(file);
                            // A track the archive cannot resolve is first added to its unsorted
                            // files, then to the playlist either way.
                            if (!ArchiveManager.getInstance().resolveFile(item, true))
                                ArchiveManager.getInstance().addFileToUnsorted(item);
                            table.addEntry(item);
                        } else {
                            table.addFiles(file, true);
                        }
                    }
            } else {
                //  .. or insert into list
                int index = 0;
                for(File file : (List<File>) files) {
                    if (file.isFile()) {
                        item = new Track(file);
                        if (!ArchiveManager.getInstance().resolveFile(item, true))
                            ArchiveManager.getInstance().addFileToUnsorted(item);
                        table.insertItem(TrackEntry.fromMediaItem(item), dropedOnRow + index);
                    } else {
                        table.addFiles(file, true);
                    }
                    // index counts every dropped entry, file or not: dropping a folder and then
                    // a.mp3 on row 5 inserts a.mp3 at row 6.
                    index++;
                }                
            }
            
        } catch (UnsupportedFlavorException e) {
            logger.log(Level.WARNING, "", e);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
        
        // The last regular file turned into a track, or null if there was none; a failure reading
        // the list is only logged and returns null.
        return item;
    }


    /**
     * @param transferable
     * @param table 
     * @param event
     * @return the last dropped item or null
     */
    private Track dropFileArchiveItems(Transferable transferable,   BasePlaylistView table, DropTargetDropEvent event) {
        ArrayList<Track> dnd = null;
        
        logger.info("dnd from FileArchive!");
        
        try {
            if (transferable.isDataFlavorSupported(ArchiveFlavors.ARCHIVE_FLAVOR)) {
                dnd = (ArrayList<Track>) transferable.getTransferData(ArchiveFlavors.ARCHIVE_FLAVOR);
            }
        } catch (UnsupportedFlavorException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        }
        
        // -1 means the drop was below the last row, so all tracks go to the end through addEntry.
        int dropedOnRow = table.rowAtPoint(event.getLocation());            
        
        if (dropedOnRow == -1) { // dropt below JTable
            for (Track item : dnd) {                        
                table.addEntry(item);
            }
        } else {
            
            // With the new playlist implementation preference, all entries are built first and
            // inserted in one call at the drop row; otherwise each is inserted at the next row in
            // turn.
            if (SystemPreferences.getInstance().isUseNewPlayListImpl()) {
                ArrayList<TrackEntry> newEntries = new ArrayList<TrackEntry>(dnd.size());
                for (Track item : dnd) {                        
                    newEntries.add(TrackEntry.fromMediaItem(item));
                }
                table.insertItems(newEntries, dropedOnRow); // insert dropped item on turn.
            } else {
                for (Track item : dnd) {                        
                    table.insertItem(TrackEntry.fromMediaItem(item), dropedOnRow++); // insert dropped item on turn.
                }            
            }
        }        
                
        // Last dropped track, or null for an empty list.
        return (dnd.size()-1 >= 0) ? dnd.get(dnd.size()-1) : null;
    }    
    
    /**
     * @param transferable
     * @param tableFrom
     * @param table 
     * @param event
     * @return the last moved item or null
     */  
    private Track moveSelectedRows(Transferable transferable, BasePlaylistView tableFrom, BasePlaylistView table, DropTargetDropEvent event) {
        TrackEntry[] itemsFrom = null;
        int playerId = -1;
        
        try {
            if (transferable.isDataFlavorSupported(PlaylistTransferable.PLAYLIST_ID_FLAVOR)) {                        
                playerId = (Integer)transferable.getTransferData(PlaylistTransferable.PLAYLIST_ID_FLAVOR); 
            }         

            // The dragged playlist entries; a read failure is logged and returns null before any
            // row changes.
            if (transferable.isDataFlavorSupported(PlaylistTransferable.PLAYLIST_FILES_FLAVOR)) {            
                itemsFrom = (TrackEntry[]) transferable.getTransferData(PlaylistTransferable.PLAYLIST_FILES_FLAVOR);
            }
        } catch (UnsupportedFlavorException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        }
        
        final TrackEntry[] items = itemsFrom;
        final int dropAction = event.getDropAction();
                
        // Selection and row count come from the target table, while dropRow is the field set in
        // drop.
        int sr = table.getSelectedRow();
        int src = table.getSelectedRowCount();
        int rc = table.getRowCount();
        
        // Within one table, a drop below the selection's first row is shifted by the selection
        // size minus one: first selected row 2 with three rows selected, dropped on row 6, gives
        // dropRow 8.
        if (dropRow > sr) {
            // within the same table, shift the drop row past the selected rows
            if (table.equals(tableFrom)) {
                dropRow = dropRow + src - 1;
            }            
        }

        // A row at or past the end means append: with 8 rows, a dropRow of 8 becomes -1.
        if (dropRow >= rc) {
            dropRow = -1;
        }
        
        TrackEntry firstItem = null;
        
        // Appending: MOVE removes each entry from the source table and adds it to the target, COPY
        // only adds, and any other drop action changes nothing.
        if (dropRow == -1) {
            for (TrackEntry item : items) {                        
                // Remembers an entry equal to the target store's current one so it can be made
                // current again once the entries are moved.
                if (item.equals(table.getPlaylistPanel().getStore().getCurrent())) {
                    firstItem = item;
                }
                if (dropAction == DnDConstants.ACTION_MOVE) {
                    tableFrom.removeTrack(item, !tableFrom.equals(table), tableFrom.equals(table));                     
                    table.addTrack(item);
                }
                else 
                if (dropAction == DnDConstants.ACTION_COPY) {
                    table.addTrack(item);                    
                } 
            }
        } else {
            //  item has been moved from topside to botside of playlist
            //  correction fo dropRow necessary
            int posFrom = tableFrom.getSelectedRow();
            // Downwards means a move within one table from a selected row above the drop row;
            // dropRow then falls by the entry count. Trace: two entries selected from row 2,
            // dropped on row 6, give 7 from the shift above, then 5 here.
            boolean downwards = tableFrom.equals(table) && posFrom < dropRow;
            if (downwards) { // is dragged from upside to downsd side.
                dropRow -= items.length;
            }
            
            // For any drop other than a downward move, dropRow is post-incremented so entries land
            // on consecutive rows in dragged order.
            for (TrackEntry item : items) { 
                
                if (item.equals(table.getPlaylistPanel().getStore().getCurrent())) {
                    firstItem = item;
                }
                
                // a move downwards takes each item out above the drop row: that row stays the same
                int dropedOnRow = downwards && dropAction == DnDConstants.ACTION_MOVE ? dropRow : dropRow++;
                if (dropAction == DnDConstants.ACTION_MOVE) {
                    tableFrom.removeTrack(item, !tableFrom.equals(table), tableFrom.equals(table));                     
                    table.insertItem(item, dropedOnRow);
                } 
                else
                if (dropAction == DnDConstants.ACTION_COPY) {
                    table.insertItem(item, dropedOnRow);  
                }
            }
        }
        
        // Sets the remembered entry as current again in the target's store after the move.
        if (firstItem != null) {
            table.getPlaylistPanel().getStore().setCurrent(firstItem);
        }   
        
        // drop refreshes the target table; only a different source table needs its own refresh
        // here.
        if (!tableFrom.equals(table))
            tableFrom.refreshTable();
        
        // Last dragged entry, or null when none were dragged.
        return (items.length != 0) ? items[items.length-1] : null;
    }    
    
}
