/*
 * On each event, stops the first vinyl search reset timer. It then either sets player 1's scratch
 * speed to 0 when the waveform panel is in mode 1, or starts that timer again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleSlotPlaybackAction
        implements ActionListener
{
    private MidiConsoleController owner;
    
    ToggleSlotPlaybackAction(MidiConsoleController ownerController)
    {
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(ActionEvent e)
    {
        // Stopping first means the timer is left running only when the mode is not 1.
        owner.vinylSearchForwardResetTimers[0].stop();
        SoundPlayer panel = owner.getSoundPlayerPanelByPlayerID(1);
        int currentMode = panel.getWaveformPanel().getMode();
        if (currentMode == 1)
        {
        	panel.getDeck().setScratchSpeed(0);
        	return;
        }
        owner.vinylSearchForwardResetTimers[0].start();
    }
}
