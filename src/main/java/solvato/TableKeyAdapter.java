/*
 * Key listener for FileArchiveTable that maps Delete, Enter and arrow keys to table or player
 * actions and forwards other keys to the main panel. Nothing happens while a cell is being edited.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class TableKeyAdapter extends KeyAdapter
{
	private FileArchiveTable table;

	public TableKeyAdapter(FileArchiveTable table)
	{
		this.table = table;
		this.table.getModel();
	}

	public final void keyPressed(KeyEvent e)
	{
		if (table.isEditing())
		{
			return;
		}

		// Plain Delete activates the selection and Ctrl+Delete deletes the selected files. Both
		// consume the event.
		if (!e.isControlDown() && e.getKeyCode() == KeyEvent.VK_DELETE)
		{
			table.activateSelected();
			e.consume();
			return;
		}
		else if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_DELETE)
		{
			table.deleteSelectedFiles();
			e.consume();
			return;
		}
		else if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (table.isEditing())
			{
				int col = table.getEditingColumn();
				int actCol = table.getColumnModel().getColumn(col).getModelIndex();
				if (actCol == 8)
				{
					RatingCellEditor editor;
					editor = (RatingCellEditor) table.getDefaultEditor(Integer.class);
					editor.stopCellEditing();
					e.consume();
				}
			}
			return;
		}
		else if (e.getKeyCode() == KeyEvent.VK_DOWN
			|| e.getKeyCode() == KeyEvent.VK_UP)
		{
			table.clearSelection();
			return;
		}
		else if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_A)
		{
			// Ctrl+A and Shift+PageUp/PageDown return unconsumed, leaving them to the table's own
			// bindings.
			return;
		}
		else if (e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_PAGE_UP)
		{
			return;
		}
		else if (e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
		{
			return;
		}
		else if(e.getKeyCode() == KeyEvent.VK_RIGHT && FeatureFlags.isEnabled(10))
		{
			// With feature flag 10 on, Right and Left move the search player position by 5 or -5.
			// The event is neither consumed nor forwarded.
			PlayerHolder.getInstance((AppFrames)null).getSearchPlayer().movePosition(5);
		}
		else if(e.getKeyCode() == KeyEvent.VK_LEFT && FeatureFlags.isEnabled(10))
		{
			PlayerHolder.getInstance((AppFrames)null).getSearchPlayer().movePosition(-5);
		}
		else
		{
			// Every other key is re-dispatched to the main panel.
			MainFrame.getInstance().getMainPanel().dispatchEvent(e);
			return;
		}
	}
}
