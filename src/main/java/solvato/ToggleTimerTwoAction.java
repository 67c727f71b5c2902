/*
 * Keeps a per-player search backward timer running while data2 stays above the jogwheel centre and
 * stops it otherwise. The timers array is indexed from 0, so player index 2 uses slot 1.
 */
package solvato;

final class ToggleTimerTwoAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    ToggleTimerTwoAction(AmericanAudioDp2Controller ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();
        SoundPlayer panel = owner.getSoundPlayerPanelByPlayerID(playerIndex);
        if (value > owner.jogwheelCenter)
        {
            // Start is skipped while the timer is already running, so repeated strokes above the
            // centre do not start it again.
            if (!owner.searchBackwardTimers[playerIndex - 1].isRunning())
            {
            	owner.searchBackwardTimers[playerIndex - 1].start();
            }
        }
        else if (owner.searchBackwardTimers[playerIndex - 1] != null)
        {
            // Stop is called only on a running timer.
            if (owner.searchBackwardTimers[playerIndex - 1].isRunning())
            {
            	owner.searchBackwardTimers[playerIndex - 1].stop();
            }
        }
    }
}
