package solvato;

import java.io.File;

public class TrackEntry extends Track
{
	private static boolean			initialized = false;
	private int						index = -1;
	private int						rowIndex = -1;
	private float					position = 0;
	private long					addedTime = 0;
	/** start and end of the music in ms, found by the silence detection */
	private long					silenceStart = 0;
	private long					silenceEnd = 0;

	public final String getDisplayName() { return null; }
	public final String getDisplayInfo() { return null; }

	public static TrackEntry fromMediaItem(Track entity)
	{
		if(entity == null)
			return null;
		TrackEntry item = new TrackEntry();
		item.copyFrom(entity);
		return item;
	}

	public TrackEntry()
	{
		super();
		this.addedTime = System.nanoTime();
	}

	public TrackEntry(String path)
	{
		super(path);
		this.addedTime = System.nanoTime();
	}

	public TrackEntry(File f)
	{
		super(f);
		this.addedTime = System.nanoTime();
	}

	public TrackEntry(int index)
	{
		this.index = index;
		this.addedTime = System.nanoTime();
	}

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int index)
	{
		this.index = index;
	}

	/**
	 * getPosition
	 *
	 * @return float
	 */
	public final float getPosition()
	{
		return position;
	}

	/**
	 * setPosition
	 *
	 * @param position float
	 */
	public final void setPosition(float position)
	{
		this.position = position;
	}

	/**
	 * getRowIndex
	 *
	 * @return int
	 */
	public final void setSilenceStart(int ms)
	{
		this.silenceStart = ms;
	}

	public final void setSilenceEnd(int ms)
	{
		this.silenceEnd = ms;
	}

	/** Where the music starts after the silence at the beginning (ms). */
	public final long getSilenceStartPosition()
	{
		return silenceStart;
	}

	/** The start marker of the search bar: where the music starts (ms). */
	public final long getStartPosition()
	{
		return silenceStart;
	}

	/** The end marker of the search bar: where the silence at the end starts (ms). */
	public final long getEndPosition()
	{
		return silenceEnd;
	}

	public final int getRowIndex()
	{
		return rowIndex;
	}

	/**
	 * setRowIndex
	 *
	 * @param rowIndex int
	 */
	public final void setRowIndex(int rowIndex)
	{
		this.rowIndex = rowIndex;
	}

	/**
	 *  TrackEntries are equal if the represent the same physical file & the
	 *  <code>addedTime</code> is the same.
	 *
	 */
	public boolean equals(Object item)
	{
		if(item instanceof TrackEntry)
		{
			TrackEntry entry = (TrackEntry)item;
			return (super.equals(entry) && (this.addedTime == entry.addedTime));
		}
		else if(item instanceof Track)
			return super.equals((Track)item);
		else
			return super.equals(item);
	}

	public final void copyFrom2(Track e)
	{
		copyFrom(e);
	}
}
