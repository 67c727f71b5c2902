/*
 * Handles a cue release by clicking the next-track toggle on panel 1 and sending the cue messages
 * with flags opposite to the press handler.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CueReleasedAction2 extends AbstractAction
{
  private MixerConsole host;

  CueReleasedAction2(MixerConsole host)
  {
    this.host = host;
  }

  public final void actionPerformed(ActionEvent actionEvent)
  {
    host.getSoundPlayerPanel(1).getNextTrackToggle().doClick(0);

    host.sendMidiOut(MixerConsole.cueOffMessage, true);
    host.sendMidiOut(MixerConsole.cueOnMessage, false);

    // Cleared so that the next cue press runs its steps again.
    host.initialized = false;
  }
}
