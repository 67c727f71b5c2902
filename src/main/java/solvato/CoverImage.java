/*
 * Wraps a jaudiotagger AudioFile and its tag. Each getter reads the first value of one tag field
 * through get or getInt, which give an empty string or -1 instead of throwing. Each setter writes
 * through set, which deletes the field when the value is empty. All changes stay in the in-memory
 * tag until isPlayable commits them to the file. The ReplayGain value lives only in this object
 * and never touches the tag, and the bitrate comes from the audio header.
 */
package solvato;

import java.awt.Image;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.datatype.Artwork;

/**
 * The tag of an audio file, read and written with jaudiotagger, and its cover art.
 * The accessors follow the archive's columns: getGenre() is the title, getDisplayTitle() the genre,
 * getTitle() the album, getComposer() the year, getAlbum() the comment, getTrackIndex() the rating
 * (stars), getRating() the ReplayGain and getDiscNumber() the bitrate.
 */
public final class CoverImage implements PlayableTrack
{
	/**
	 * Matches text such as " 3 / 12 ": group 1 is the number and group 2 the total. Either may be
	 * empty, and without a slash, as in "7", group 2 is null.
	 */
	public static final Pattern TRACK_NUMBER_PATTERN = Pattern.compile("\\s*(\\d*)\\s*(?:/\\s*(\\d*))?\\s*");
	/**
	 * Marks that no ReplayGain has been set; getRating returns it until setRating is called.
	 */
	private static final double NO_REPLAYGAIN = 999;
	private Logger logger = Logger.getLogger(getClass().getName());
	private AudioFile audioFile;
	private Tag tag;
	private double replayGain = NO_REPLAYGAIN;

	/**
	 * @throws Exception if the file can't be read or has no tag
	 */
	public CoverImage(String path) throws Exception
	{
		audioFile = AudioFileIO.read(new File(path));
		tag = audioFile.getTag();
		// A file without a tag is refused here, so every later method can use tag without a null
		// check.
		if (tag == null)
		{
			throw new Exception("no tag in " + path);
		}
	}

	public final Image getImage()
	{
		Artwork artwork = tag.getFirstArtwork();
		if (artwork == null)
		{
			return null;
		}
		// Any exception while decoding the picture is logged and treated like missing artwork, so
		// callers only ever see an image or null.
		try
		{
			return artwork.getImage();
		}
		catch (Exception ex)
		{
			logger.log(Level.INFO, "", ex);
			return null;
		}
	}

	private String get(FieldKey key)
	{
		// Any exception from the tag yields an empty string, so getInt, getBpm and the string
		// getters never throw.
		try
		{
			return tag.getFirst(key);
		}
		catch (Exception ex)
		{
			return "";
		}
	}

	private int getInt(FieldKey key)
	{
		try
		{
			// Empty or non-numeric text, e.g. "" or "abc", makes parseInt throw and gives -1,
			// which callers read as not set.
			return Integer.parseInt(get(key).trim());
		}
		catch (NumberFormatException ex)
		{
			return -1;
		}
	}

	private void set(FieldKey key, String value)
	{
		try
		{
			// Null or empty clears the field; the numeric setters below pass null for values of
			// zero or less, so those values delete the field rather than storing "0".
			if (value == null || value.length() == 0)
			{
				tag.deleteField(key);
			}
			else
			{
				tag.setField(key, value);
			}
		}
		catch (Exception ex)
		{
			// A failed write is only logged, and the caller gets no sign that the field kept its
			// old value.
			logger.log(Level.INFO, "Couldn't set " + key + " to " + value, ex);
		}
	}

	public final String getArtist()
	{
		return get(FieldKey.ARTIST);
	}

	public final void setArtist(String artist)
	{
		set(FieldKey.ARTIST, artist);
	}

	public final String getGenre()
	{
		return get(FieldKey.TITLE);
	}

	public final void setGenre(String genre)
	{
		set(FieldKey.TITLE, genre);
	}

	public final String getDisplayTitle()
	{
		return get(FieldKey.GENRE);
	}

	public final void setDisplayTitle(String displayTitle)
	{
		set(FieldKey.GENRE, displayTitle);
	}

	public final String getTitle()
	{
		return get(FieldKey.ALBUM);
	}

	public final void setTitle(String title)
	{
		set(FieldKey.ALBUM, title);
	}

	public final String getComposer()
	{
		return get(FieldKey.YEAR);
	}

	public final void setComposer(String composer)
	{
		set(FieldKey.YEAR, composer);
	}

	public final String getAlbum()
	{
		return get(FieldKey.COMMENT);
	}

	public final void setAlbum(String album)
	{
		set(FieldKey.COMMENT, album);
	}

	/**
	 * The version (the archive's "version" column) has no field in the tag; it stays in the archive.
	 */
	public final void setComment(String comment)
	{
	}

	public final double getBpm()
	{
		try
		{
			// A comma is accepted as the decimal separator, so "128,5" reads as 128.5; empty or
			// unreadable text gives 0.
			return Double.parseDouble(get(FieldKey.BPM).trim().replace(',', '.'));
		}
		catch (NumberFormatException ex)
		{
			return 0;
		}
	}

	public final void setBpm(double bpm)
	{
		set(FieldKey.BPM, bpm > 0 ? String.valueOf(Math.round(bpm)) : null);
	}

	public final double getRating()
	{
		return replayGain;
	}

	public final void setRating(double rating)
	{
		replayGain = rating;
	}

	public final int getDiscNumber()
	{
		AudioHeader header = audioFile.getAudioHeader();
		// The value comes from the audio header, not the tag, and is -1 when the file has no
		// header.
		return header != null ? (int) header.getBitRateAsNumber() : -1;
	}

	public final Integer getTrackIndex()
	{
		int rating = getInt(FieldKey.RATING);
		// Values above 5 are taken as a 0..255 scale and divided by 51, e.g. 255 gives 5, 153
		// gives 3 and 50 gives 0. A missing or negative value ends up as 0 through the max below.
		if (rating > 5)
		{
			rating = rating / 51;
		}
		return Integer.valueOf(Math.max(rating, 0));
	}

	public final void setTrackIndex(int trackIndex)
	{
		set(FieldKey.RATING, trackIndex > 0 ? String.valueOf(trackIndex) : null);
	}

	public final int getTrackNumber()
	{
		return getInt(FieldKey.TRACK);
	}

	public final void setTrackNumber(int trackNumber)
	{
		set(FieldKey.TRACK, trackNumber > 0 ? String.valueOf(trackNumber) : null);
	}

	public final int getTrackTotal()
	{
		return getInt(FieldKey.TRACK_TOTAL);
	}

	public final void setTrackTotal(int trackTotal)
	{
		set(FieldKey.TRACK_TOTAL, trackTotal > 0 ? String.valueOf(trackTotal) : null);
	}

	public final void parseTrackNumber(String trackNumberText)
	{
		if (trackNumberText == null)
		{
			return;
		}
		Matcher matcher = TRACK_NUMBER_PATTERN.matcher(trackNumberText);
		// The whole text must match, so text like "A1" leaves number and total unchanged. An empty
		// part becomes -1, which deletes that field, e.g. "5/" sets 5 and clears the total.
		if (matcher.matches())
		{
			String number = matcher.group(1);
			String total = matcher.group(2);
			setTrackNumber(number != null && number.length() > 0 ? Integer.parseInt(number) : -1);
			setTrackTotal(total != null && total.length() > 0 ? Integer.parseInt(total) : -1);
		}
	}

	/**
	 * Writes the tag to the file.
	 * 
	 * @return false if the file couldn't be written (e.g. it is in use)
	 */
	public final boolean isPlayable()
	{
		try
		{
			// This is the only place pending field changes reach the disk; until it succeeds,
			// every setter has changed only the in-memory tag.
			audioFile.commit();
			return true;
		}
		catch (Exception ex)
		{
			logger.log(Level.INFO, "", ex);
			return false;
		}
	}
}
