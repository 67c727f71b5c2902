package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class CellEditorFocusListener implements FocusListener{
	
	private TimedCellEditor editor;

	
	/**
	 * Erzeugt einen neuen FocusListener.
	 * @param editor Referenz auf den ursprünglichen Celleneditor
	 */
    CellEditorFocusListener(TimedCellEditor editor){
    	this.editor = editor;
	}

    /**
     * Startet den Timer neu, sobald das Feld den Fokus erhält.
     */
	public final void focusGained(FocusEvent event){
		MainWindow.getInstance().onEditorFocusGained();
		editor.timer.restart();
	}
	
	/**
	 * Wird aufgerufen, wenn das Feld den Fokus verliert.
	 */
	public final void focusLost(FocusEvent event){
		MainWindow window = MainWindow.getInstance();
		window.onEditorFocusLost();
	}
}
