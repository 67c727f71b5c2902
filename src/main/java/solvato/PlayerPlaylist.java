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

	public final boolean addItems(ArrayList items)
	{
		return false;
	}

	public final boolean clear()
	{
		return clearAll();
	}

	public final void load() { }

	public final void save()
	{
	}

	public final boolean moveRange(int start, int end)
	{
		return false;
	}

	public final void insertItem(TrackEntry item, int position) { }

	public final void insertItems(ArrayList items, int startPosition) { }

	/**
	 * Reload playlist from database.
	 */
	public final void reload()
	{
		playlistDao.reloadFromDatabase();
	}

	public final int getPlayerId()
	{
		return 0;
	}

	public final boolean addFiles(File target, boolean append)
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

	public final boolean addItem(TrackEntry item)
	{
		boolean success = false;
		TrackEntry i = item;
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

	public final boolean containsItem(TrackEntry item)
	{
		return playlistDao.containsFile(item);
	}

	public final boolean containsTrack(Track item)
	{
		return playlistDao.isFileInPlaylist(item);
	}

	public final ArrayList<TrackEntry> getItems()
	{
		return playlistDao.getFiles();
	}

	public final int getItemCount()
	{
		return playlistDao.getFileCount();
	}

	/**
	 * @param  item	 Media to remove from the playlist
	 */
	public final boolean removeItem(Track item)
	{
		boolean success = false;
		success = playlistDao.removeFile(item);
		if(success)
		{
			setChanged();
			notifyObservers();
		}
		return success;
	}

	public final void importFile(File f)
	{
		(new FileImporter()).process(playlistDao.getFiles(), f, 0);
	}

	public final void updateItem(TrackEntry item) { }
}
