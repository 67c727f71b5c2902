package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button listener for the {@link SimpleWorkerDialog}
 *
 */
final class SimpleWorkerCancelListener implements ActionListener 
{
	/** the dialog */
	private SimpleWorkerDialog dialog;
	
	/**
	 * Create a new SimpleWorkerCancelListener
	 * 
	 * @param dialog the dialog
	 */
	SimpleWorkerCancelListener(SimpleWorkerDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public final void actionPerformed(ActionEvent e) 
	{
		this.dialog.close();
	}
}
