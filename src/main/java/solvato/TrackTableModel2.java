package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table model for the tracks of a disc
 */
public final class TrackTableModel2 extends AbstractTableModel {

	private ArrayList rows;

	// Column header titles
	private String numberHeader;
	private String titleHeader;
	private String lengthHeader;

	// Comparators
	private Comparator titleComparator;
	private Comparator lengthComparator;
	private Comparator numberComparator;
	Comparator activeComparator = numberComparator;
	private Comparator sortComparator;
	boolean ascending = true;
	private JTableHeader header;
	int sortColumn = 1;
	private CddbLookupDialog dialog;
	private Translations resources;

	/**
	 * Create new instance 
	 */
	public TrackTableModel2(CddbLookupDialog dialog,PlayListTable playlist) {
		this.dialog = dialog;
		resources = ComponentFactory.getTranslations();
		numberHeader = resources.getText("soundplayer/playlist/jlabel[@id='col_nr']");
		titleHeader = resources.getText("soundplayer/playlist/jlabel[@id='col_title']");
		lengthHeader = resources.getText("soundplayer/playlist/jlabel[@id='col_length']");
		sortComparator = new DirectionalComparator(this);
		numberComparator = new TrackNumberComparator(this);
		titleComparator = new TitleComparator(this);
		lengthComparator = new LengthComparator(this);
		activeComparator = numberComparator;
		fireTableDataChanged();
	}

	private void sortRows() {
		Collections.sort(rows,sortComparator);
	}

	/**
	 * Determines the type of data displayed in this model.
	 * @return The datatype of the given columns.
	 */
	@Override
	public final Class getColumnClass(int colNum) {
		switch (colNum) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		default:
			return String.class;
		}
	}

	/**
	 * Get the number of columns in this model
	 * @return number of columns
	 */
	public final int getColumnCount() {
		return 3;
	}

	/**
	 * Get the name of the column with the specified number
	 * @param colNum number of the column
	 * @return name of this column
	 */
	@Override
	public final String getColumnName(int colNum) {
		switch (colNum) {
		case 0:
			return numberHeader;
		case 1:
			return titleHeader;
		case 2:
			return lengthHeader;
		default:
			return "";
		}
	}

	public final BaseSettingsPanel getTrack(int index) {
		if (index < rows.size()) {
			return (BaseSettingsPanel) rows.get(index);
		} else {
			return null;
		}
	}

	/**
	 * Get the number of rows in this model
	 * @return number of rows
	 */
	public final int getRowCount() {
		return rows.size();
	}

	/**
	 * Get the value at the specified position from this model. 
	 * @param rowNum number of the row
	 * @param colNum number of the column
	 * @return value at the specified position
	 */
	public final Object getValueAt(int rowNum, int colNum) {
		BaseSettingsPanel track = getTrack(rowNum);
		switch (colNum) {
		case 0:
			return track.getNumberText();
		case 1:
			return track.getGenre();
		case 2:
			return track.getLengthText();
		default:
			return "";
		}
	}

	/**
	 * Cells are not editable.
	 * @param rowIndex number of the row
	 * @param colIndex number of the column
	 * @return false
	 */
	@Override
	public final boolean isCellEditable(int rowIndex, int colIndex) {
		return false;
	}

	public final void sortByColumn(TableColumn column) {
		if (column != null) {
			sortColumn = column.getModelIndex();
			fireTableDataChanged();
			// Repaint the table header to show the sort indications
			if (header != null) {
				header.repaint();
			}
		} else {
			sortColumn = -1;
			fireTableDataChanged();
			// Repaint the table header to show the sort indications
			if (header != null) {
				header.repaint();
			}
		}
		if (column == null) {
			return;
		}
		switch (column.getModelIndex()) {
		case 1:
			activeComparator = titleComparator;
			ascending = !ascending;
			break;
		case 0:
			activeComparator = numberComparator;
			ascending = !ascending;
			break;
		case 2:
			activeComparator = lengthComparator;
			ascending = !ascending;
			break;
		default:
			break;
		}
		sortRows();
		fireTableDataChanged();
	}

	public final void setHeader(JTableHeader header) {
		if (this.header != null) {
			// Cleanup the previous renderer
			TableCellRenderer renderer = this.header.getDefaultRenderer();
			if (renderer instanceof IconCellRenderer) {
				this.header.setDefaultRenderer(((IconCellRenderer) renderer).delegate);
			}
		}
		this.header = header;
		if (this.header != null) {
			this.header.setDefaultRenderer(new IconCellRenderer(this,this.header.getDefaultRenderer()));
		}
	}

	@Override
	public final void fireTableDataChanged() {
		TrackInfo2 disc = dialog.getDisc();
		if (disc == null) {
			rows = new ArrayList();
		} else {
			rows = disc.items;
			if (rows == null) {
				rows = new ArrayList();
			} else {
				sortRows();
			}
		}
		super.fireTableDataChanged();
	}

}
