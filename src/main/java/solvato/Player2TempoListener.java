/*
 * On each tempo change, refreshes the controller's second-deck BPM model, but only while the
 * preferences say BPM is not shown in the display.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class Player2TempoListener implements ChangeListener
{
	
	private Radius1000Controller controller;
	
	Player2TempoListener(Radius1000Controller controller)
	{
		this.controller = controller;
	}
	
	public final void stateChanged(ChangeEvent arg0)
	{
		if (controller.midiPreferences.isShowBPMInDisplay() == false)
		{
			controller.player2BpmModel.refresh();		
			Radius1000Controller.noOp();
		}
		
	}

	
}
