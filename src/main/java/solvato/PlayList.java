package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;

/*******************************************************************************
 *	The playlist of a deck. Its views ({@link PlayListTable}) observe it and are
 *	refreshed when it changes.
 *******************************************************************************/
public abstract class PlayList extends Observable
{
	/** the entry the drop target keeps as the deck's current one */
	private TrackEntry current = null;

	public abstract int getPlayerId();

	public abstract boolean addEntry(TrackEntry item);

	public abstract boolean addFile(File target, boolean append) throws IOException;

	public abstract void insertEntry(TrackEntry item, int position);

	public abstract void insertEntries(ArrayList items, int startPosition);

	public abstract boolean moveEntry(int start, int end);

	public abstract boolean remove(Track item);

	public abstract boolean removeEntries(ArrayList items);

	public abstract boolean contains(Track item);

	public abstract boolean contains(TrackEntry item);

	public abstract ArrayList<TrackEntry> getTracks();

	public abstract int getCount();

	public abstract boolean clear();

	public abstract void refresh();

	public abstract void save();

	public abstract void save(File f) throws IOException;

	public abstract void updateTrack(Track item);

	public final int getDeckNumber()
	{
		return getPlayerId();
	}

	public final String getName()
	{
		return "playlist" + getPlayerId();
	}

	public final TrackEntry getCurrent()
	{
		return current;
	}

	public final void setCurrent(TrackEntry current)
	{
		this.current = current;
	}

	/**
	 * @return the row of the entry (same file at the same position), or -1
	 */
	public final int indexOf(TrackEntry entry)
	{
		ArrayList<TrackEntry> tracks = getTracks();
		for(int i = 0; i < tracks.size(); i++)
		{
			TrackEntry e = tracks.get(i);
			if(entry != null && e.getId() != null && e.getId().equals(entry.getId()) && e.getPosition() == entry.getPosition())
				return i;
		}
		return -1;
	}
}
