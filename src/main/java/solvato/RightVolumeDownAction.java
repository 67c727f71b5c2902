/*
 * On each event, either stops scratching on player 2's deck by setting its scratch speed to 0 when
 * the waveform panel is in mode 1, or otherwise lowers the deck volume.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightVolumeDownAction
        implements ActionListener
{
    private MidiConsoleController owner;
    
    RightVolumeDownAction(MidiConsoleController ownerController)
    {
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(ActionEvent e)
    {
    	SoundPlayer panel = owner.getSoundPlayerPanelByPlayerID(2);
        int currentMode = panel.getWaveformPanel().getMode();
        if (currentMode == 1)
        {
        	panel.getDeck().setScratchSpeed(0);
        }
        else
        {
	        // The step here is 1 per event, against 10 in LeftVolumeDownAction.
	        double value = (panel.getDeck().getVolume() - 1);
	        panel.getDeck().setVolume(value);
        }
    }
}
