package solvato;

/**
 * A track of an audio CD, as the CD drive reads it; the CDDB lookup fills in its year, category and disc title.
 */
public final class BaseSettingsPanel extends Track {
	private String year = "";
	private String category = "";
	private String discTitle = "";

	public final void setYear(String year) {
		this.year = year;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final void setDiscTitle(String discTitle) {
		this.discTitle = discTitle;
	}

	public final String getLengthText() {
		return formatDuration();
	}

	public final String getNumberText() {
		return String.valueOf(getTrackNumber());
	}
}
