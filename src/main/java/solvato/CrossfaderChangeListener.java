/*
 * Listens for slider changes, and on each event reads the second sound player's progress bar
 * position and stores it as the last seen value.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CrossfaderChangeListener
        implements ChangeListener
{
    private AmericanAudioDp2Controller owner;
    /**
     * Last position read in stateChanged; it starts at 0.0.
     */
    private double lastValue;
    
    CrossfaderChangeListener(AmericanAudioDp2Controller ownerController)
    {
        owner = ownerController;
        this.lastValue = 0.0;
    }
    
    @Override
	public final void stateChanged(ChangeEvent e)
    {
        double verticalPosition = owner.soundPlayer2.getProgressBar().getPosition();
        double previousValue = lastValue;
        lastValue = verticalPosition;
        
    }
}
