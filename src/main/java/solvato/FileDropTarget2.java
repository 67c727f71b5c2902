/*
 * Handles drops onto a Swing component. When that component is an LcdScreen, it finds the screen's
 * player and playlist view and chooses one of three import paths by the data flavor offered.
 * Archive items are inserted at the player's next index. Playlist entries dragged from the other
 * deck are moved across. Plain files are resolved against the archive and added. Afterwards the
 * table is refreshed with its row selection kept, and the entry that the import path returned is
 * loaded into the player.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

public final class FileDropTarget2 extends DropTarget implements DropTargetListener
{
	private JComponent 	target;
	private Logger 		logger = Logger.getLogger(FileDropTarget2.class.getName());

	public FileDropTarget2(JComponent c)
	{
		this.target = c;
	}

	public final void drop(DropTargetDropEvent event)
	{
		logger.info("Drop! "+event);

		// The drop is accepted as a copy (1 is DnDConstants.ACTION_COPY) before any transfer data
		// is read, because AWT only hands over drop data after the drop is accepted.
		event.acceptDrop(1); //DnDConstants.ACTION_COPY

		SoundPlayer currentPlayer = null;
		BasePlaylistView playlistView = null;
		event.getSource();
		// Only an LcdScreen target supplies a player and playlist view; for any other component
		// both stay null.
		if(target instanceof LcdScreen)
		{
			playlistView = ((LcdScreen)target).getPlayer().getPlaylistPanel().getPlaylistView();
			currentPlayer = ((LcdScreen)target).getPlayer();
		}

		TrackEntry loadedEntry = null;
		if(playlistView != null)
		{
			playlistView.getTableModel().getRowCount();
		}

		Transferable transferable;
		if((transferable = event.getTransferable()) != null)
		{
			// Flavors are tried in a fixed order (archive, playlist, file list), so a transferable
			// offering several is handled by the first match. Anything else ends the drop as
			// failed.
			if(transferable.isDataFlavorSupported(ArchiveFlavors.ARCHIVE_FLAVOR))
			{
				loadedEntry = addArchiveItems(transferable, playlistView);
			}
			else
			if(transferable.isDataFlavorSupported(PlaylistTransferable.PLAYLIST_FILES_FLAVOR))
			{
				loadedEntry = addPlaylistEntries(transferable, playlistView, event);
			}
			else
			if(transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
			{
				loadedEntry = addFiles(transferable, playlistView, -1);
			}
			else
			{
				//Short circuit!
				event.dropComplete(false);
				return;
			}

			// The selected rows are saved as a string before refreshTable rebuilds the table and
			// restored after it, so the user's selection survives the refresh.
			String rows = TableSelectionUtils.selectedRowsToString(playlistView);
			playlistView.refreshTable();

			TableSelectionUtils.restoreRowSelection(playlistView, rows);

			// For archive and playlist drops this is the first inserted entry; for a file drop it
			// is the last regular file added.
			if(loadedEntry != null)
			{
				if(playlistView != null)
				{
					currentPlayer.loadTrack(loadedEntry, new PropertyChangeListener[0]);
				}
			}

			// Inform that the drop is complete.
			event.dropComplete(true);
			// Completion is signalled on both the event and its drop target context.
			event.getDropTargetContext().dropComplete(true);
		}	// if transferable != null
	}

	/**
	 * 	@param transferable	 the file list to import
	 * 	@return the last track entry created from a file
	 */
	private TrackEntry addFiles(Transferable transferable, BasePlaylistView playlistView, int position)
	{
		// Holds the most recent entry built from a regular file. Folders never set it, so a drop
		// of only folders returns null.
		TrackEntry entry = null;
		try
		{
			List<File> files = (List<File>)transferable.getTransferData(DataFlavor.javaFileListFlavor);
			Iterator<File> filesIterator = files.iterator();
			while(filesIterator.hasNext())
			{
				File f = filesIterator.next();
				// A regular file becomes a TrackEntry resolved through ArchiveManager; when
				// resolveFile returns false, the entry is also added to the archive's unsorted
				// set.
				if(f.isFile())
				{
					boolean valid = false;
					entry = new TrackEntry(f);
					valid = ArchiveManager.getInstance().resolveFile(entry, true);
					if(!valid)
						ArchiveManager.getInstance().addFileToUnsorted(entry);
					playlistView.addTrack(entry);
				}
				else
				{
					// Anything that is not a regular file, such as a folder, is handed to the
					// view's own addFiles with the flag true.
					playlistView.addFiles(f, true);
				}
			}
		}
		catch(UnsupportedFlavorException ufe)
		{
			// On either failure the method only logs and returns whatever entry was built before
			// it; that is null if reading the list itself failed.
			logger.log(Level.WARNING, "", ufe);
		}
		catch(IOException ioe)
		{
			logger.log(Level.WARNING, "", ioe);
		}
		return entry;
	}

	/**
	 * 	Import files dragged from the Archive panel.
	 */
	private TrackEntry addArchiveItems(Transferable transferable, BasePlaylistView playlistView)
	{
		ArrayList<Track> items = null;
		logger.info("dnd from FileArchive!");
		try
		{
			if(transferable.isDataFlavorSupported(ArchiveFlavors.ARCHIVE_FLAVOR))
				items = (ArrayList<Track>)transferable.getTransferData(ArchiveFlavors.ARCHIVE_FLAVOR);
		}
		catch(UnsupportedFlavorException ufe)
		{
			logger.log(Level.WARNING, "", ufe);
			// Read failures return null, so nothing is loaded into the player.
			return null;
		}
		catch(IOException ioe)
		{
			logger.log(Level.WARNING, "", ioe);
			return null;
		}
		Track item = null;
		TrackEntry entry = null, firstItem = null;
		// Insertion starts at the player's next index and advances by one per item, which keeps
		// the dragged order: with next index 4, three items land at 4, 5 and 6.
		int position = playlistView.getPlayer().getNextIndex();
		Iterator<Track> it = items.iterator();
		while(it.hasNext())
		{
			item = (Track)it.next();
			// Items already of type TrackEntry are inserted as they are; any other Track is copied
			// into a new entry.
			if(item instanceof TrackEntry)
				entry = (TrackEntry)item;
			else
			{
				entry = TrackEntry.fromMediaItem(item);
			}
			playlistView.insertItem(entry, position);
			position++;
			if(firstItem == null)
				firstItem = entry;
		}
		return firstItem;
	}

	/**
	 * 	Drag and drop playlist files to the player
	 *
	 * 	@param transferable
	 * 	@param playlistView
	 * 	@return TrackEntry		the first loaded track
	 */
	private TrackEntry addPlaylistEntries(Transferable transferable, BasePlaylistView playlistView, DropTargetDropEvent event)
	{
		TrackEntry[]		items = null;
		BasePlaylistView	source = null;
		TrackEntry			firstItem = null;
		int 				sourceId = -1;
		try
		{
			// The playlist id names the deck the drag came from: 1 maps to the left player's view
			// and 2 to the right's.
			if(transferable.isDataFlavorSupported(PlaylistTransferable.PLAYLIST_ID_FLAVOR))
				sourceId = (Integer)transferable.getTransferData(PlaylistTransferable.PLAYLIST_ID_FLAVOR);
			if(transferable.isDataFlavorSupported(PlaylistTransferable.PLAYLIST_FILES_FLAVOR))
				items = (TrackEntry[])transferable.getTransferData(PlaylistTransferable.PLAYLIST_FILES_FLAVOR);
		}
		catch(UnsupportedFlavorException ufe)
		{
			logger.log(Level.WARNING, "", ufe);
			return null;
		}
		catch(IOException ioe)
		{
			logger.log(Level.WARNING, "", ioe);
			return null;
		}

		if(sourceId == 1)
			source = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getPlaylistView();
		else
		if(sourceId == 2)
			source = PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getPlaylistView();

		TrackEntry entry = null;

		// A drag from the other deck is a move: each entry is inserted at the target player's
		// current next index and removed from the source view.
		if(!source.equals(playlistView))
		{
			event.getDropAction();
			for(TrackEntry item : items)
			{
				if(item instanceof TrackEntry)
					entry = (TrackEntry)item;
				else
					entry = TrackEntry.fromMediaItem(item);

				int position = playlistView.getPlayer().getNextIndex();
				playlistView.insertItem(entry, position);

				source.removeTrack(item, true, false);

				if(firstItem == null)
					firstItem = entry;

			}
		}
		else
		{
			// A drop back onto the same view inserts nothing; only the first dragged entry is
			// returned, so that it is loaded.
			if(items[0] instanceof TrackEntry)
				entry = (TrackEntry)items[0];
			firstItem = entry;
		}
		// After a move action the source table is refreshed so the removed rows disappear.
		if(event.getDropAction() == DnDConstants.ACTION_MOVE)
		{
			source.refreshTable();
		}
		return firstItem;
	}

	/**
	 * Delegates to DropTarget's own handling, keeping the superclass's synchronization.
	 */
	public final synchronized void dragEnter(DropTargetDragEvent e)
	{
		super.dragEnter(e);
	}
}
