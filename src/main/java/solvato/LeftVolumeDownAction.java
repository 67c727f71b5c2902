/*
 * Listener that lowers player 1's deck volume by 10 on each event, unless player 1's waveform
 * panel is in mode 1.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftVolumeDownAction
        implements ActionListener
{
    private MidiConsoleController owner;
    
    LeftVolumeDownAction(MidiConsoleController ownerController)
    {
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(ActionEvent e)
    {
        SoundPlayer panel = owner.getSoundPlayerPanelByPlayerID(1);
        int currentMode = panel.getWaveformPanel().getMode();
        if (currentMode != 1)
        {
        	double volume = (panel.getDeck().getVolume() - 10);
	        // When the new volume drops below zero, the first vinyl search reset timer is stopped;
	        // setVolume still receives the computed value, so 5 becomes -5.
	        if (volume < 0)
	        {
	            owner.vinylSearchForwardResetTimers[0].stop();
	        }
	        panel.getDeck().setVolume(volume);
        }
    }
}
