package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TableSearchable;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Base class of the tables (file archive, playlists, shortcuts): selection helpers and the live search.
 */
public class TableBase extends JXTable
{
	static boolean sharedFlag = true;
	private TableSearchable searchable;

	public TableBase()
	{
		super();
	}

	public TableBase(TableModel model)
	{
		super(model);
	}

	public AbstractTableModel getBaseModel()
	{
		return (AbstractTableModel) getModel();
	}

	/**
	 * Installs or removes the quick search (typing selects the first matching row).
	 */
	public final void setLiveSearchEnabled(boolean enabled)
	{
		if (enabled && searchable == null)
		{
			searchable = SearchableUtils.installSearchable(this);
			searchable.setCaseSensitive(false);
			searchable.setWildcardEnabled(true);
		}
		else if (!enabled && searchable != null)
		{
			SearchableUtils.uninstallSearchable(searchable);
			searchable = null;
		}
	}

	/**
	 * @return the column showing the given model column, hidden or not, or null
	 */
	public final TableColumnExt getColumnExtOrNull(int modelIndex)
	{
		for (TableColumn column : getColumns(true))
		{
			if (column.getModelIndex() == modelIndex && column instanceof TableColumnExt)
			{
				return (TableColumnExt) column;
			}
		}
		return null;
	}

	public final TableColumnExt getExtColumn(int modelIndex)
	{
		return getColumnExtOrNull(modelIndex);
	}

	/**
	 * Selects the row alone, scrolls to it and notifies the selection listeners.
	 */
	public final void changeSelectionAndNotify(int row)
	{
		if (row >= 0 && row < getRowCount())
		{
			changeSelection(row, 0, false, false);
		}
	}

	/**
	 * Adds the row to the selection or, when it is selected, takes it out.
	 */
	public final void toggleSelectionAndNotify(int row, boolean selected)
	{
		if (row < 0 || row >= getRowCount())
		{
			return;
		}
		if (selected)
		{
			removeRowSelectionInterval(row, row);
		}
		else
		{
			addRowSelectionInterval(row, row);
		}
	}

	public void selectRow(int row)
	{
		if (row >= 0 && row < getRowCount())
		{
			setRowSelectionInterval(row, row);
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}

	public final void selectRowAt(int row)
	{
		selectRow(row);
	}

	public final void selectFirstRow()
	{
		selectRow(0);
	}

	public final void selectLastRow()
	{
		selectRow(getRowCount() - 1);
	}

	public final void selectNextRow()
	{
		selectRow(Math.min(getSelectedRow() + 1, getRowCount() - 1));
	}

	public final void selectPreviousRow()
	{
		selectRow(Math.max(getSelectedRow() - 1, 0));
	}

	public final void selectNext()
	{
		selectNextRow();
	}

	public final void selectPrevious()
	{
		selectPreviousRow();
	}

	/**
	 * Moves the selection one row down; with extend the row is added to the selection.
	 */
	public final void setOrdered(boolean extend)
	{
		int row = Math.min(getSelectionModel().getLeadSelectionIndex() + 1, getRowCount() - 1);
		if (extend && row >= 0)
		{
			addRowSelectionInterval(row, row);
			scrollRectToVisible(getCellRect(row, 0, true));
		}
		else
		{
			selectRow(row);
		}
	}

	/**
	 * Moves the selection one row up; with extend the row is added to the selection.
	 */
	public final void setReversed(boolean extend)
	{
		int row = Math.max(getSelectionModel().getLeadSelectionIndex() - 1, 0);
		if (extend && row < getRowCount())
		{
			addRowSelectionInterval(row, row);
			scrollRectToVisible(getCellRect(row, 0, true));
		}
		else
		{
			selectRow(row);
		}
	}

	public final void scrollToSelectedRow()
	{
		int row = getSelectedRow();
		if (row >= 0)
		{
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}

	/**
	 * Redraws all rows from the model.
	 */
	public final void refreshRows()
	{
		getBaseModel().fireTableDataChanged();
	}
}
