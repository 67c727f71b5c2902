/*
 * Orders tracks by their getGenre text, ignoring case; a null genre on either side throws
 * NullPointerException.
 */
package solvato;

import java.util.Comparator;

final class TitleComparator implements Comparator {

	TitleComparator(TrackTableModel2 model) {}

	@Override
	public final int compare(Object left, Object right) {
		BaseSettingsPanel leftTrack = (BaseSettingsPanel) left;
		BaseSettingsPanel rightTrack = (BaseSettingsPanel) right;
		String leftTitle = leftTrack.getGenre();
		String rightTitle = rightTrack.getGenre();
		return leftTitle.compareToIgnoreCase(rightTitle);
	}

}
