package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window close listener used by {@link BpmAnalysisDialog}
 * which takes care of properly closing on window close button click
 *
 */
final class BpmWindowCloseListener extends WindowAdapter
{
	/** the dialog */
	private BpmAnalysisDialog dialog;
	
	/**
	 * Construct a new listener
	 * 
	 * @param dialog the calling dialog
	 */
	BpmWindowCloseListener(BpmAnalysisDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void windowClosing(WindowEvent event)
	{
		//cancel the BPM analysis if cross is clicked
		this.dialog.cancel();
	}
}
