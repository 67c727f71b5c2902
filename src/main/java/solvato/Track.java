/*
 * Holds one audio track's tag data, play statistics, cue and loop points and file path, and acts
 * as a tree node under a Folder. Identity is the path compared without regard to case: equals and
 * hashCode both lowercase it, and hashCode caches its result until setPath clears it. Track-number
 * display is set for all instances at once: setTrackFormat turns a template with $track and
 * $totaltracks placeholders into String.format patterns held in static fields, which
 * formatTrackNumber applies.
 */
package solvato;

import java.awt.Image;
import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

@SuppressWarnings("unchecked")
public class Track implements Serializable, TrackInfo, TreeNode2 {

	private static String formatTemplate = TrackFormat.TRACKFORMAT_1OF20_OPTIONALLY.pattern;
	private static String trackFormat = formatTemplate;
	/**
	 * When false, getDuration ignores any duration read from the tag and returns length.
	 */
	private static boolean useTagDuration = true;
	private static boolean assignIds = true;
	/**
	 * Patterns derived by setTrackFormat: formatWithTotal takes track and total as arguments 1 and
	 * 2, and formatTrackOnly takes the track alone.
	 */
	private static String formatWithTotal;
	private static String formatTrackOnly;
	/**
	 * True when the template has no $totaltracks at all; hasOptionalTotal is true when that
	 * placeholder sits inside parentheses.
	 */
	private static boolean hasNoTotalTracks = false;
	private static boolean hasOptionalTotal = false;
	private Folder folder;
	private String id;
	private String genre = "";
	private String artist = "";
	private String title = "";
	private String comment = "";
	private String composer = "";
	private String displayTitle = "";
	private String album = "";
	private Meter meter = null;
	private String note = "";
	private long length = 0; // az fájl hossza
	private double bpm = 0;
	/**
	 * Read and written as the track index; hasTrackFlag reports whether it still equals
	 * DEFAULT_TRACK_NUMBER.
	 */
	private int number = DEFAULT_TRACK_NUMBER;
	private int playCount = 0;
	private double rating = 999;
	private int bitrate = 0;
	/**
	 * Maps an Integer cue index to a Long time, and loopPoints maps an index to an {in, out}
	 * array; both stay null until first written.
	 */
	private HashMap cuePoints;
	private HashMap loopPoints;
	private String path;
	/**
	 * Cached lowercase-path hash; 0 means not yet computed.
	 */
	private int hash;
	private transient CoverImage cover; // az album cover image

	static {
		// Must stay below the static field initializers: they run in textual order, so the false
		// initializers of the two flags would otherwise overwrite what this call computes.
		setTrackFormat(formatTemplate, 2);
	}

	private int discNumber = -1;
	private int trackNumber = -1; // -1: disabled
	private int trackTotal = -1; // -1: disabled
	private long lastPlayed = -1;
	private long tagDuration = -1; // -1: disabled

	/**
	 * @param useTagDuration the useTagDuration to set
	 */
	public static void setUseTagDuration(boolean useTagDuration) {
		Track.useTagDuration = useTagDuration;
	}

	/**
	 * With 2 digits, "$track(/$totaltracks)" prints track 3 of 12 as "03/12" and track 3 with no
	 * total as "03".
	 */
	public static void setTrackFormat(String format, int digits) {
        Track.trackFormat = format;

        String f = format;
        // digits sets the zero-padded width; "%1$0" + 2 + "d" pads 3 to "03".
        f = f.replace("$track", "%1$0" + digits + "d");
        f = f.replace("$totaltracks", "%2$0" + digits + "d");

        hasNoTotalTracks = !trackFormat.contains("$totaltracks");
        hasOptionalTotal = trackFormat.matches(".*\\(.*\\$totaltracks.*\\).*");

        if (hasNoTotalTracks) {
            formatTrackOnly = f;
        } else if (hasOptionalTotal) {
            // Example: "%1$02d(/%2$02d)" becomes "%1$02d" here and "%1$02d/%2$02d" on the next
            // line, where $1 keeps the group's contents.
            formatTrackOnly = f.replaceAll("\\((.*?)\\)", "");
        	formatWithTotal = f.replaceAll("\\((.*?)\\)", "$1");
        } else {
        	// The total is mandatory here; formatTrackNumber substitutes 0 for an unknown total.
        	formatWithTotal = f;
        }
    }

	public static Track copy(Track from) {
		final Track newTrack = new Track();
		newTrack.copyFrom(from);
		return newTrack;
	}

	/**
	 * Copies field by field; the parent folder and loaded cover are not copied, so the copy starts
	 * detached and with no cached image.
	 */
	public final void copyFrom(Track from) {
		id = from.id;
		genre = from.genre;
		artist = from.artist;
		number = from.number;
		playCount = from.playCount;
		title = from.title;
		composer = from.composer;
		displayTitle = from.getDisplayTitle();
		comment = from.comment;
		bpm = from.getBpm();
		album = from.album;
		// The maps are shared, not duplicated: when the source already has them, later cue or loop
		// edits on either track show in both.
		cuePoints = from.cuePoints;
		loopPoints = from.loopPoints;
		length = from.length;
		setPath(from.path);
		rating = from.rating;

		from.formatTrackNumber();
		trackNumber = from.getTrackNumber();
		trackTotal = from.getTrackTotal();

		discNumber = from.discNumber;
		lastPlayed = from.lastPlayed;
		tagDuration = from.tagDuration;
		bitrate = from.bitrate;
		meter = from.meter;
		note = from.note;
	}

	/**
	 * @return the id
	 */
	public final String getId() {
		return id;
	}

	/**
	 * @return the displayTitle
	 */
	public final String getDisplayTitle() {
		return displayTitle;
	}

	/**
	 * @return the bpm
	 */
	public final double getBpm() {
		return bpm;
	}

	/**
	 * Returns "" when both values are -1; otherwise it picks a prepared pattern by whether the
	 * template has a total and whether this track's total is known.
	 */
	public final String formatTrackNumber() {
		int track = getTrackNumber();
		int total = getTrackTotal();

		if (track == -1 && total == -1) {
			return "";
		}
		if (hasNoTotalTracks || (hasOptionalTotal && total == -1)) {
			return String.format(formatTrackOnly, track);
		} else {
			// Example with template "$track/$totaltracks": track 3 with total -1 formats as
			// "03/00".
			if (total == -1) total = 0;
			return String.format(formatWithTotal, track, total);
		}
	}

	/**
	 * path stays null until setPath is called; hashCode and toString need it set.
	 */
	public Track() {
		if (assignIds) {
			this.id = IdGenerator.newId();
		}
	}

	public Track(String pathName) {
		this(new File(pathName));
	}

	public Track(File file) {
		this(file, true);
	}

	/**
	 * Stores the absolute path of the file that FileCanonicalizer returns for the given one.
	 */
	private Track(File file, boolean canonical) {
		if (assignIds) {
			this.id = IdGenerator.newId();
		}
		setPath(FileCanonicalizer.canonicalize(file).getAbsolutePath());
	}

	/**
	 * @param path the path to set
	 */
	public final void setPath(String path) {
		this.path = path;
		hash = 0;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the artist
	 */
	public final String getArtist() {
		return artist;
	}

	/**
	 * @param artist the artist to set
	 */
	public final void setArtist(String artist) {
		this.artist = artist;
	}

	/**
	 * @return the discNumber
	 */
	public final int getDiscNumber() {
		return discNumber;
	}

	/**
	 * @param discNumber the discNumber to set
	 */
	public final void setDiscNumber(int discNumber) {
		this.discNumber = discNumber;
	}

	/**
	 * @return the album
	 */
	public final String getAlbum() {
		return album;
	}

	/**
	 * @param album the album to set
	 */
	public final void setAlbum(String album) {
		this.album = album;
	}

	/**
	 * @return the cuePoints
	 */
	public final HashMap getCuePoints() {
		return cuePoints;
	}

	/**
	 * @param cuePoints the cue points to set
	 */
	public final void setCuePoints(HashMap cuePoints) {
		this.cuePoints = cuePoints;
	}

	/**
	 * @return the playCount
	 */
	public final int getPlayCount() {
		return playCount;
	}

	/**
	 * @param playCount the playCount to set
	 */
	public final void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	/**
	 * @return the length
	 */
	public final long getLength() {
		return length;
	}

	/**
	 * @param length the length to set
	 */
	public final void setLength(long length) {
		this.length = length;
	}

	/**
	 * @return the loopPoints
	 */
	public final HashMap getLoopPoints() {
		return loopPoints;
	}

	/**
	 * @param loopPoints the loop ranges to set
	 */
	public final void setLoopPoints(HashMap loopPoints) {
		this.loopPoints = loopPoints;
	}

	/**
	 * @return the trackIndex
	 */
	@Override
    public final Integer getTrackIndex() {
		return number;
	}

	/**
	 * @param trackIndex the trackIndex to set
	 */
	@Override
    public final void setTrackIndex(int trackIndex) {
		this.number = trackIndex;
	}

	/**
	 * @return the rating
	 */
	public final double getRating() {
		return rating;
	}

	/**
	 * @param rating the rating to set
	 */
	public final void setRating(double rating) {
		this.rating = rating;
	}

	/**
	 * @return the lastPlayed
	 */
	public final long getLastPlayed() {
		return lastPlayed;
	}

	/**
	 * @param lastPlayed the lastPlayed to set
	 */
	public final void setLastPlayed(int lastPlayed) {
		this.lastPlayed = lastPlayed;
	}

	/**
	 * @param tagDuration the tagDuration to set
	 */
	public final void setTagDuration(int tagDuration) {
		this.tagDuration = tagDuration;
	}

	/**
	 * @return the genre
	 */
	public final String getGenre() {
		return genre;
	}

	/**
	 * @param genre the genre to set
	 */
	public final void setGenre(String genre) {
		this.genre = genre;
	}

	/**
	 * @return the trackNumber
	 */
	public final int getTrackNumber() {
		return trackNumber;
	}

	/**
	 * @param trackNumber the trackNumber to set
	 */
	public final void setTrackNumber(int trackNumber) {
		this.trackNumber = trackNumber;
	}

	/**
	 * @return the trackTotal
	 */
	public final int getTrackTotal() {
		return trackTotal;
	}

	/**
	 * @param trackTotal the trackTotal to set
	 */
	public final void setTrackTotal(int trackTotal) {
		this.trackTotal = trackTotal;
	}

	/**
	 * @return the comment
	 */
	public final String getComment() {
		return comment;
	}

	/**
	 * @param comment the comment to set
	 */
	public final void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @return the composer
	 */
	public final String getComposer() {
		return composer;
	}

	/**
	 * @param composer the composer to set
	 */
	public final void setComposer(String composer) {
		this.composer = composer;
	}

	/**
	 * @see TreeNode2#setName(java.lang.String)
	 */
	@Override
    public final void setName(String name) {
	}

	@Override
    public boolean equals(Object obj) {
		// Two tracks are equal when their paths match ignoring case, such as "/Music/A.mp3" and
		// "/music/a.mp3"; if either path is null, Object identity decides.
		if (obj instanceof Track && path != null) {
			final Track track = (Track) obj;
			if (track.path != null) {
				return path.toLowerCase().equals(track.path.toLowerCase());
			}
		}
		return super.equals(obj);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
    public String toString() {
		return "hashcode=" + hashCode() + " - Path=" + path + "\\n Artist=" + artist;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
    public int hashCode() {
		// Path must be non-null here; a lowercase hash that happens to be 0 is recomputed on each
		// call.
		if (hash == 0) hash = path.toLowerCase().hashCode();
		return hash;
	}

	public final String getBpmText() {
		// A bpm of 0 gives empty text; 120 gives "120.0".
		return bpm != 0 ? String.valueOf(bpm) : "";
	}

	/**
	 * @param displayTitle the displayTitle to set
	 */
	public final void setDisplayTitle(String displayTitle) {
		this.displayTitle = displayTitle;
	}

	/**
	 * Splits the text using groups 1 and 2 of CoverImage.TRACK_NUMBER_PATTERN. Null, empty or
	 * non-matching text, and any group that fails to parse, leave -1.
	 */
	public final void parseTrackNumber(String trackText) {
		int track = -1, total = -1;

		if (trackText != null && trackText.length() > 0) {
			Matcher matcher = CoverImage.TRACK_NUMBER_PATTERN.matcher(trackText);
			if (!matcher.matches()) {
				Logger.getLogger(getClass().getName()).log(Level.INFO, "trackFormat wrong: " + trackText);
			} else {
				String str1 = matcher.group(1);
				String str2 = matcher.group(2);
				if (str1 != null && str1.length() > 0) {
					try {
						track = Integer.parseInt(str1);
					} catch (NumberFormatException ex) {
					}
				}
				if (str2 != null && str2.length() > 0) {
					try {
						total = Integer.parseInt(str2);
					} catch (NumberFormatException ex) {
					}
				}
			}
		}

		// Both setters run in every case, so earlier values are replaced even when parsing fails.
		setTrackNumber(track);
		setTrackTotal(total);
	}

	@Override
    public final int indexInParent() {
		return folder.indexOf(this);
	}

	@Override
    public final String getName2() {
		String str = "file:";
		try {
			str = "file:" + getFile();
		} catch (Exception ex) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, "", ex);
			str = "file:" + "no title";
		}
		return str;
	}

	@Override
    public final Folder getParent() {
		return folder;
	}

	@Override
    public final void setParent(Folder folder) {
		this.folder = folder;
	}

	public final boolean putCuePoint(int cueIndex, long time) {
		// Only indexes of 6 and above are rejected, which is reported by returning false.
		if (cueIndex >= 6) return false;
		ensureCuePoints();
		cuePoints.put(cueIndex, time);
		return true;
	}

	public final void ensureCuePoints() {
		if (cuePoints == null) {
			cuePoints = new HashMap(6);
		}
	}

	public final boolean exists2() {
		// CD tracks count as present without touching the file system.
		return isCdTrack() ? true : getFile().exists();
	}

	public final boolean isCdTrack() {
		return (path.contains("cd://") || path.endsWith("cda"));
	}

	public final String getDiscNumberText() {
		return (discNumber != 0 ? String.valueOf(discNumber) : "");
	}

	public final long getCuePoint(int cueIndex) {
		// Returns -1 when no map exists or the index has no cue.
		return (cuePoints != null && cuePoints.containsKey(cueIndex) ? (Long) cuePoints.get(cueIndex) : -1);
	}

	public final long getDuration() {
		// A tag duration wins when one was set and useTagDuration is on; otherwise the stored
		// length is returned.
		return (tagDuration != -1 && useTagDuration) ? tagDuration : length;
	}

	public final String formatDuration() {
		// length is read as milliseconds: 185000 gives 185 seconds, printed "03:05".
		return String.format("%02d:%02d", (length / 1000) / 60, (length / 1000) % 60);
	}

	public final long[] getLoopPoint(int loopNumber) {
		// Returns the stored {in, out} array itself, or null when there is no map or no loop at
		// that index.
		return (loopPoints != null ? (long[]) loopPoints.get(loopNumber) : null);
	}

	public final File getFile() {
		return new File(path);
	}

	/**
	 * @return the path
	 */
	public final String getPath() {
		return path;
	}

	public final Image getCoverArt() {
		Image img = null;

		// Yields null for missing files, for CD tracks, and for any exception while loading, which
		// is logged.
		if (getFile().exists() && !isCdTrack()) {
			try {
				if (cover == null) {
					cover = new CoverImage(path);
				}
				img = cover.getImage();
			} catch (Exception ex) {
				Logger.getLogger(getClass().getName()).log(Level.INFO, "", ex);
			}
		}

		return img;
	}

	public final boolean hasTrackFlag() {
		// True once the track index differs from DEFAULT_TRACK_NUMBER.
		return (!Integer.valueOf(number).equals(DEFAULT_TRACK_NUMBER));
	}

	public final void incrementPlayCount() {
		playCount++;
	}

	public final void setBpmText(String bpm) {
		// bpm must be non-null; empty text resets the value to 0.
		if (bpm.equals("")) {
			this.bpm = 0;
			return;
		}
		try {
			// Unparseable text such as "fast" leaves the previous value unchanged.
			this.bpm = Double.valueOf(bpm).doubleValue();
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * @param bpm the bpm to set
	 */
	public final void setBpm(double bpm) {
		this.bpm = bpm;
	}

	/**
	 * @param id the id to set
	 */
	public final void setId(String id) {
		this.id = id;
	}

	public final boolean putLoopPoint(int loopIndex, long inTime, long outTime) {
		if (loopIndex >= 6) return false;
		ensureLoopPoints();
		loopPoints.put(loopIndex, new long[] { inTime, outTime });
		return true;
	}

	public final void ensureLoopPoints() {
		if (loopPoints == null) {
			loopPoints = new HashMap(6);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
    protected Object clone() {
		// Builds the copy through copy() instead of super.clone(), so Track needs no Cloneable.
		return copy(this);
	}
}
