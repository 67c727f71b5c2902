/*
 * Orders tracks by ascending length, returning 1, 0 or -1; for example, 240 against 180 gives 1.
 * The constructor keeps nothing from its model argument.
 */
package solvato;

import java.util.Comparator;

final class LengthComparator implements Comparator {

	LengthComparator(TrackTableModel2 model) {}

	@Override
	public final int compare(Object left, Object right) {
		BaseSettingsPanel leftTrack = (BaseSettingsPanel) left;
		BaseSettingsPanel rightTrack = (BaseSettingsPanel) right;
		long leftLength = leftTrack.getLength();
		long rightLength = rightTrack.getLength();
		if (leftLength > rightLength) {
			return 1;
		} else if (leftLength == rightLength) {
			return 0;
		}
		return -1;
	}

}
