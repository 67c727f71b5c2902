/*
 * Derives artist and title from a file name for files whose tag can't be read. The constructor
 * drops the extension and splits the rest at the first " - ". getGenre and setGenre carry the
 * title, while getTitle returns null. The other tag fields ignore writes and return fixed values.
 */
package solvato;

import java.io.File;

/**
 * The tag of a file without a readable tag, taken from its name: "Artist - Title.mp3".
 * As in the archive, getGenre() carries the title.
 */
public final class FileNameTag implements PlayableTrack
{
	private String artist = "";
	private String title = "";

	public FileNameTag(File file)
	{
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// The dot must sit after the first character, so ".mix" keeps its whole name.
		if (dot > 0)
		{
			name = name.substring(0, dot);
		}
		// The split is at the first " - ": "A - B - C.mp3" gives artist "A" and title "B - C". A
		// name with no separator, or one that starts with it, becomes the whole title with an
		// empty artist.
		int separator = name.indexOf(" - ");
		if (separator > 0)
		{
			artist = name.substring(0, separator).trim();
			title = name.substring(separator + 3).trim();
		}
		else
		{
			title = name.trim();
		}
	}

	public FileNameTag(String path)
	{
		this(new File(path));
	}

	public final String getArtist()
	{
		return artist;
	}

	public final void setArtist(String artist)
	{
		this.artist = artist;
	}

	public final String getGenre()
	{
		return title;
	}

	public final void setGenre(String genre)
	{
		this.title = genre;
	}

	public final String getTitle()
	{
		return null;
	}

	public final void setTitle(String title)
	{
	}

	public final double getBpm()
	{
		return 0;
	}

	public final void setBpm(double bpm)
	{
	}

	public final String getAlbum()
	{
		return null;
	}

	public final void setAlbum(String album)
	{
	}

	public final String getDisplayTitle()
	{
		return null;
	}

	public final void setDisplayTitle(String displayTitle)
	{
	}

	public final String getComposer()
	{
		return null;
	}

	public final void setComposer(String composer)
	{
	}

	public final void setComment(String comment)
	{
	}

	public final double getRating()
	{
		return 999;
	}

	public final void setRating(double rating)
	{
	}

	public final int getDiscNumber()
	{
		return -1;
	}

	public final void parseTrackNumber(String trackNumberText)
	{
	}

	public final void setTrackIndex(int trackIndex)
	{
	}

	public final Integer getTrackIndex()
	{
		return Integer.valueOf(0);
	}

	public final int getTrackNumber()
	{
		return -1;
	}

	public final void setTrackNumber(int trackNumber)
	{
	}

	public final int getTrackTotal()
	{
		return -1;
	}

	public final void setTrackTotal(int trackTotal)
	{
	}

	/**
	 * A file name tag can't be written.
	 */
	public final boolean isPlayable()
	{
		return false;
	}
}
