/*
 * On each tempo change, refreshes the controller's first-deck BPM model, but only while the
 * preferences say BPM is not shown in the display.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class Player1TempoListener implements ChangeListener
{
	
	private Radius1000Controller controller;
	
	Player1TempoListener(Radius1000Controller controller)
	{
		this.controller = controller;
	}
	
	public final void stateChanged(ChangeEvent arg0)
	{
		if (controller.midiPreferences.isShowBPMInDisplay() == false)
		{
			controller.player1BpmModel.refresh();		
			Radius1000Controller.noOp();
		}
		
	}


	
}
