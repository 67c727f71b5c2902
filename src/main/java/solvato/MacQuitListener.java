package solvato;

import com.solvato.main.view.MacIntegration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listens to the quit event on Mac OS X systems.
public final class MacQuitListener implements ActionListener
{
	private MainFrame owner;

	public MacQuitListener(MacIntegration macIntegration, MainFrame frame)
	{
		this.owner = frame;
	}

	/**
	 * Handles the quit event.
	 * 
	 * @param actionEvent the quit event
	 */
	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.requestShutdown(false);
	}
}
