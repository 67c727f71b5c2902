/*
 * Sorts the track table by a header column when it is clicked. A press records the header's
 * dragged column and the following click sorts the model by it, so a click with no recorded column
 * does nothing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

final class ColumnHeaderMouseAdapter extends MouseAdapter {

	private TableColumn pressedColumn;
	private TrackListTable table;

	ColumnHeaderMouseAdapter(TrackListTable table) {
		this.table = table;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		pressedColumn = table.header.getDraggedColumn();
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
		if (pressedColumn != null) {
			table.model.sortByColumn(pressedColumn);
		}
	}

}
