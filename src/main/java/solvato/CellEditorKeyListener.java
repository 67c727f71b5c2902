package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CellEditorKeyListener extends KeyAdapter
{
	private TimedCellEditor editor;
	
	
	/**
	 * Erzeugt einen neuen Listener.
	 * 
	 * @param editor
	 *            Referenz auf den ursprünglichen Celleneditor
	 */
	CellEditorKeyListener(TimedCellEditor editor){
		this.editor = editor;
	}

	/**
	 * Aktualisiere den Timer, so dass dieser neu beginnt.
	 */
	public final void keyReleased(KeyEvent event)
	{
		editor.timer.restart();
	}
}
