package solvato;

/**
 * Common track metadata accessors.
 */
public interface TrackInfo {
	Integer DEFAULT_TRACK_NUMBER = 0;

	/**
	 * @return the title
	 */
	String getTitle();

	/**
	 * @return the artist
	 */
	String getArtist();

	/**
	 * @return the bpm
	 */
	double getBpm();

	/**
	 * @return the album
	 */
	String getAlbum();

	/**
	 * @return the displayTitle
	 */
	String getDisplayTitle();

	String getGenre();

	/**
	 * @return the composer
	 */
	String getComposer();

	/**
	 * @param title the title to set
	 */
	void setTitle(String title);

	/**
	 * @param artist the artist to set
	 */
	void setArtist(String artist);

	/**
	 * @param bpm the bpm to set
	 */
	void setBpm(double bpm);

	/**
	 * @param album the album to set
	 */
	void setAlbum(String album);

	/**
	 * @param displayTitle the displayTitle to set
	 */
	void setDisplayTitle(String displayTitle);

	void setGenre(String genre);

	/**
	 * @param composer the composer to set
	 */
	void setComposer(String composer);

	/**
	 * @param comment the comment to set
	 */
	void setComment(String comment);

	/**
	 * @return the rating
	 */
	double getRating();

	/**
	 * @param rating the rating to set
	 */
	void setRating(double rating);

	int getDiscNumber();

	void parseTrackNumber(String trackNumberText);

	/**
	 * @param trackIndex the trackIndex to set
	 */
	void setTrackIndex(int trackIndex);

	/**
	 * @return the track index
	 */
	Integer getTrackIndex();

	int getTrackNumber();

	/**
	 * @param trackNumber the trackNumber to set
	 */
	void setTrackNumber(int trackNumber);

	int getTrackTotal();

	/**
	 * @param trackTotal the trackTotal to set
	 */
	void setTrackTotal(int trackTotal);
}
