package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel listener for the {@link BpmAnalysisDialog}
 *
 */
final class BpmCancelListener implements ActionListener 
{
	/** the dialog */
	private BpmAnalysisDialog dialog;
	
	/**
	 * Create a new BpmCancelListener
	 * 
	 * @param dialog the dialog
	 */
	BpmCancelListener(BpmAnalysisDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public final void actionPerformed(ActionEvent e) 
	{
		this.dialog.cancel();
	}
}
