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
	
	/** the dialog, when it is a {@link WorkerProgressDialog2} */
	private WorkerProgressDialog2 dialog2;
	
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
	 * Create a new WorkerDialogCloseListener
	 * 
	 * @param dialog the dialog to listen on
	 */
	WorkerDialogCloseListener(WorkerProgressDialog2 dialog)
	{
		this.dialog2 = dialog;
	}
	
	/**
	 * Callback function being called as the user clicks the 'X' at the top right
	 */
	@Override
	public final void windowClosing(WindowEvent e) 
	{
		if (this.dialog2 != null)
		{
			this.dialog2.close();
			return;
		}
		this.dialog.closeDialog();
	}
}
