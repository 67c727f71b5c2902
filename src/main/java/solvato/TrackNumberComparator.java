/*
 * Orders tracks by ascending track number, returning 1, -1 or 0; comparing instead of subtracting
 * avoids int overflow for extreme numbers.
 */
package solvato;

import java.util.Comparator;

final class TrackNumberComparator implements Comparator {

	TrackNumberComparator(TrackTableModel2 model) {}

	@Override
	public final int compare(Object left, Object right) {
		BaseSettingsPanel leftTrack = (BaseSettingsPanel) left;
		BaseSettingsPanel rightTrack = (BaseSettingsPanel) right;
		int leftNumber = leftTrack.getTrackNumber();
		int rightNumber = rightTrack.getTrackNumber();
		if (leftNumber > rightNumber) {
			return 1;
		} else if (leftNumber < rightNumber) {
			return -1;
		}
		return 0;
	}

}
