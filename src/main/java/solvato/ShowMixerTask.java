package solvato;

/**
 * Shows the setup dialog.
 */
final class ShowMixerTask implements Runnable {

	ShowMixerTask (MainFrame frame) {
		
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public final void run () {
		SetupDialog.getInstance().setVisible(true);
	}
}
