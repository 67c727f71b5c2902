/*
 * Table of the dialog's disc tracks backed by TrackTableModel2, with several row ranges selectable
 * at once. Header clicks sort through ColumnHeaderMouseAdapter, which reads the header and model
 * fields directly. refreshTable reloads all rows and selects every one, so all tracks are added
 * unless the user deselects some.
 */
package solvato;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Table listing the tracks of a disc
 */
public final class TrackListTable extends JTable {

	TrackTableModel2 model;
	private CddbLookupDialog dialog;
	JTableHeader header;

	/**
	 * Creates a new instance.
	 */
	public TrackListTable(CddbLookupDialog dialog) {
		this.dialog = dialog;
		model = new TrackTableModel2(this.dialog,null);
		setModel(model);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		ComponentFactory.getTranslations();
		TableColumn column = getColumn(getColumnName(0));
		getColumn(getColumnName(1));
		TableColumn length = getColumn(getColumnName(2));
		// Passes the widths 25, 50 and 25 for column 0 and 50, 70 and 50 for column 2, in the
		// argument order TableSelectionUtils expects.
		TableSelectionUtils.setColumnWidths(column,25,50,25);
		TableSelectionUtils.setColumnWidths(length,50,70,50);
		header = getTableHeader();
		header.setReorderingAllowed(true);
		header.setBackground(Theme.headerBackground);
		header.setFont(Theme.getInstance().headerFont);
		header.addMouseListener(new ColumnHeaderMouseAdapter(this));
		model.setHeader(header);
		setShowVerticalLines(true);
		setShowHorizontalLines(false);
		ComponentStyler.applyStyle(this,10);
	}

	public final void refreshTable() {
		model.fireTableDataChanged();
		selectAll();
	}

	/**
	 * Passes each selected row index straight to model.getTrack; with no selection the returned
	 * array is empty.
	 */
	public final BaseSettingsPanel[] getSelectedTracks() {
		int[] selectedRows = getSelectedRows();
		BaseSettingsPanel[] path = new BaseSettingsPanel[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
			path[i] = model.getTrack(selectedRows[i]);
		}
		return path;
	}

}
