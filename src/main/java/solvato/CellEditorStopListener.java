package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer callback that ends editing on the cell editor given at construction; each firing calls
 * stopCellEditing once.
 */
final class CellEditorStopListener implements ActionListener
{
	private TimedCellEditor editor;

	/**
	 * Erzeugt einen neuen Listener.
	 * 
	 * @param editor
	 *            Referenz auf den ursprünglichen Celleneditor
	 */
	CellEditorStopListener(TimedCellEditor editor)
	{
		this.editor = editor;
	}

	/**
	 * Stoppt das Editieren der aktuellen Zelle. Wird vom Timer aufgerufen.
	 * 
	 * @param event
	 *            Event, das den Aufruf auslöst
	 */
	public final void actionPerformed(ActionEvent event)
	{
		editor.stopCellEditing();
	}
}
