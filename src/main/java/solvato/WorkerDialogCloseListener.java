package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Close listener for the {@link WorkerProgressDialog}
 *
 */
final class WorkerDialogCloseListener extends WindowAdapter 
{
	/** the dialog */
	private WorkerProgressDialog dialog;
	
	/**
	 * Create a new WorkerDialogCloseListener
	 * 
	 * @param dialog the dialog to listen on
	 */
	WorkerDialogCloseListener(WorkerProgressDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * Callback function being called as the user clicks the 'X' at the top right
	 */
	@Override
	public final void windowClosing(WindowEvent e) 
	{
		this.dialog.closeDialog();
	}
}
