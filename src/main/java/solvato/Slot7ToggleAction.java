/*
 * Drives sample player slot 7 from a stroke. Above the jogwheel centre it runs the main panel's
 * slot7_on action, and otherwise the slot7_off action; both are looked up by key in the main
 * window's action map.
 */
package solvato;

import javax.swing.Action;

final class Slot7ToggleAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;

    Slot7ToggleAction(AmericanAudioDp2Controller ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();
        
        if (value > owner.jogwheelCenter)
        {
        	MainWindow mainWindow = MainWindow.getInstance();
        	Action action = mainWindow.mainPanel.getActionMap().get("sampleplayer.slot7_on");
        	// Passed a null event. Each stroke, on either side of the centre, fires exactly one of
        	// the two actions.
        	action.actionPerformed(null);
        }
        else
        {
        	MainWindow mainWindow = MainWindow.getInstance();
        	Action action = mainWindow.mainPanel.getActionMap().get("sampleplayer.slot7_off");
        	action.actionPerformed(null);
        }
    }
}
