/*
 * Wraps the model's active comparator and negates its result when the model is not ascending, so 1
 * becomes -1 and one comparator serves both sort directions.
 */
package solvato;

import java.util.Comparator;

final class DirectionalComparator implements Comparator {

	private TrackTableModel2 model; 

	DirectionalComparator(TrackTableModel2 model) {
		this.model = model;
	}

	@Override
	public final int compare(Object left, Object right) {
		BaseSettingsPanel entryLeft = (BaseSettingsPanel) left;
		BaseSettingsPanel entryRight = (BaseSettingsPanel) right;
		int code = model.activeComparator.compare(entryLeft,entryRight);
		if (!model.ascending) {
			code = 0 - code;
		}
		return code;
	}

}
