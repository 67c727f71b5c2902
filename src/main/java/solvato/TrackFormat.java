/*
 * Selectable track-number templates in which $track and $totaltracks are placeholders and a
 * parenthesised part holds an optional total, as Track.setTrackFormat reads them.
 */
package solvato;

public enum TrackFormat {
	TRACKFORMAT_1OF20_OPTIONALLY(0, "1(/20)", "$track(/$totaltracks)"),
    TRACKFORMAT_1(1, "1", "$track"),
	TRACKFORMAT_1OF20(2, "1/20", "$track/$totaltracks"),
	TRACKFORMAT_CUSTOM(99, "custom", "$track(/$totaltracks)");

	public int code;
	private String label;
	public String pattern;
	
	public static TrackFormat[] getAll() {
		return (TrackFormat[])values().clone();
	}
	
	private TrackFormat(int code, String label, String pattern)
	{
		this.code = code;
		this.label = label;
		this.pattern = pattern;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public final String toString()
	{
		return label;
	}

	/**
	 * Linear search by code; an unknown code such as 5 yields null.
	 */
	public static TrackFormat fromCode(int val) {
		for (TrackFormat fmt : getAll()) {
			if (fmt.code == val) return fmt;
		}
		return null;
	}
}
