/*
 * Handles a cue press by clicking play/pause on sound player panel 1 and sending the cue-off and
 * cue-on MIDI messages, guarded by the host's initialized flag.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CuePressedAction2 extends AbstractAction
{
	private MixerConsole host;

	CuePressedAction2(MixerConsole host)
	{
		this.host = host;
	}

	public final void actionPerformed(ActionEvent actionEvent)
	{
		// Only the release action clears this flag, so repeated presses before a release do
		// nothing.
		if (!host.initialized)
		{
			host.getSoundPlayerPanel(1).getPlayPauseButton().doClick(0);
			host.sendMidiOut(MixerConsole.cueOffMessage, false);
			host.sendMidiOut(MixerConsole.cueOnMessage, true);

			host.initialized = true;	
      		
		}
	}
}
