/*
 * Keeps a per-player search forward timer running while data2 stays above the jogwheel centre and
 * stops it otherwise. The timers array is indexed from 0, so player index 1 uses slot 0.
 */
package solvato;

final class ToggleTimerOneAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    ToggleTimerOneAction(AmericanAudioDp2Controller ownerController)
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
            // Start is skipped while the timer is already running, so repeated strokes above the
            // centre do not start it again.
            if (!owner.searchForwardTimers[playerIndex - 1].isRunning())
            {
            	owner.searchForwardTimers[playerIndex - 1].start();
            }
        }
        else if (owner.searchForwardTimers[playerIndex - 1] != null)
        {
            // Stop is called only on a running timer.
            if (owner.searchForwardTimers[playerIndex - 1].isRunning())
            {
            	owner.searchForwardTimers[playerIndex - 1].stop();
            }
        }
    }
}
