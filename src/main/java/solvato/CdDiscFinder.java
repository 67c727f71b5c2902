package solvato;

/**
 * Reads the disc in a CD drive of the audio engine ({@link AudioDriver#getDiscFinders()}).
 */
public interface CdDiscFinder {

	/**
	 * @param device the drive, as {@link AudioDriver#getCdDevices()} names it
	 * @return the disc: artist = its CDDB disc id, items = its {@link BaseSettingsPanel} tracks,
	 *         trackOffsets, duration in seconds and cddbQuery; null if the drive holds no audio disc
	 */
	TrackInfo2 findDisc(String device);
}
