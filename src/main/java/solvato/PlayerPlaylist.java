/*
 * Keeps one player's playlist in the database through a PlaylistDao, so getTracks, getCount and
 * both contains methods query it on each call instead of reading a local list. Mutating methods
 * write through the DAO and then call setChanged and notifyObservers so views redraw. Order comes
 * from float positions: insertEntry puts an entry between its neighbours by averaging their
 * positions, and moveEntry is a delete followed by such an insert.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.logging.Logger;

/*******************************************************************************
 *	Player playlist backed by a {@link PlaylistDao}
 *******************************************************************************/
public final class PlayerPlaylist extends PlayList
{
	private PlaylistDao			playlistDao = null;
	private Logger				logger = null;
	private int					playerId;

	public PlayerPlaylist(int playerId)
	{
		// playerId must be set before the DAO is built, because the PlaylistDao constructor reads
		// getPlayerId() from this object.
		this.playerId = playerId;
		this.logger = Logger.getLogger(PlayerPlaylist.class.getName());
		this.playlistDao = new PlaylistDao(this);
	}

	public final boolean removeEntries(ArrayList items)
	{
		boolean success = true;
		for(Object item : items)
		{
			// The &= keeps trying the remaining items after a failure and returns false if any
			// removal failed. Each item must be a Track.
			success &= playlistDao.removeFile((Track)item);
		}
		// Observers are notified even when some removals failed.
		setChanged();
		notifyObservers();
		return success;
	}

	public final boolean clear()
	{
		return clearAll();
	}

	public final void load() { }

	public final void save()
	{
	}

	public final boolean moveEntry(int start, int end)
	{
		ArrayList<TrackEntry> items = getTracks();
		// Both indexes must be valid and distinct; otherwise nothing changes and false is
		// returned.
		if(start == end || start < 0 || end < 0 || start >= items.size() || end >= items.size())
		{
			return false;
		}
		TrackEntry item = items.get(start);
		// removeFile deletes every row of this file for the player. insertEntry then reloads the
		// list, so end counts against the list without the moved entry. With positions 1, 2, 3,
		// moving 0 to 2 leaves [2, 3]; end 2 is not below the size, so the new position is 3 + 1 =
		// 4.
		playlistDao.removeFile(item);
		insertEntry(item, end);
		return true;
	}

	/**
	 * Inserts the entry in front of the given row; its position lies between
	 * those of its new neighbours.
	 */
	public final void insertEntry(TrackEntry item, int position)
	{
		ArrayList<TrackEntry> items = getTracks();
		float pos;
		// Front and back get the edge position minus or plus one, and an empty list starts at 1.
		// For example, position 1 between entries at 2.0 and 3.0 gives 2.5.
		if(items.isEmpty())
			pos = 1;
		else if(position <= 0)
			pos = items.get(0).getPosition() - 1;
		else if(position >= items.size())
			pos = items.get(items.size() - 1).getPosition() + 1;
		else
			pos = (items.get(position - 1).getPosition() + items.get(position).getPosition()) / 2;
		item.setPosition(pos);
		// Observers are told only when the row was stored.
		if(playlistDao.addFile(item))
		{
			setChanged();
			notifyObservers();
		}
	}

	public final void insertEntries(ArrayList items, int startPosition)
	{
		for(int i = 0; i < items.size(); i++)
		{
			// Each call reloads the list, so the items keep their order. Two items at
			// startPosition 1 over positions [1, 2] get 1.5 and then 1.75.
			insertEntry((TrackEntry)items.get(i), startPosition + i);
		}
	}

	/**
	 * Reload playlist from database.
	 */
	public final void refresh()
	{
		playlistDao.reloadFromDatabase();
	}

	public final int getPlayerId()
	{
		return playerId;
	}

	public final boolean addFile(File target, boolean append)
	{
		boolean success = false;
		ArrayList<File> files = FileScanner.scan(target, append);
		ListIterator li = files.listIterator();
		TrackEntry item = null;

		while(li.hasNext())
		{
			File f = (File)li.next();
			if(!f.isDirectory())
			{
				item = new TrackEntry(f);
				// The single & calls both methods. success is overwritten for each file, so the
				// return value and the notification depend on the last regular file handled.
				success = ArchiveManager.getInstance().addFileToUnsorted(item)  & playlistDao.addFile(item);
			}
		}
		if(success)
		{
			if(files != null)
			{
				logger.finest(" " + files.size() + " added to playerN-playlist " + 0);
			}
			setChanged();
			notifyObservers();
		}
		return success;
	}

	public final boolean addEntry(TrackEntry item)
	{
		boolean success = false;
		TrackEntry i = item;
		// getMaxPosition gives 0 for an empty playlist and -1 on error, so the entry gets position
		// 1 or 0. It appends without notifying observers.
		float position = playlistDao.getMaxPosition() + 1;
		i.setPosition(position);
		success = playlistDao.addFile(i);
		if(success)
		{
			logger.finest("File " + item + " added to db.");
		}
		return success;
	}

	public final boolean clearAll()
	{
		boolean success = false;
		success = playlistDao.clearPlaylist();
		if(success)
		{
			setChanged();
			notifyObservers();
		}
		return success;
	}

	public final boolean contains(TrackEntry item)
	{
		return playlistDao.containsFile(item);
	}

	public final boolean contains(Track item)
	{
		return playlistDao.isFileInPlaylist(item);
	}

	public final ArrayList<TrackEntry> getTracks()
	{
		return playlistDao.getFiles();
	}

	public final int getCount()
	{
		return playlistDao.getFileCount();
	}

	/**
	 * @param  item	 Media to remove from the playlist
	 */
	public final boolean remove(Track item)
	{
		boolean success = false;
		// The DAO removes the file at every position it holds in this player's list.
		success = playlistDao.removeFile(item);
		if(success)
		{
			setChanged();
			notifyObservers();
		}
		return success;
	}

	public final void save(File f)
	{
		(new FileImporter()).process(playlistDao.getFiles(), f, 0);
	}

	public final void updateTrack(Track item)
	{
		setChanged();
		notifyObservers();
	}
}
