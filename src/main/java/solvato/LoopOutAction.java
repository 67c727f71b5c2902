/*
 * On a note-on stroke, flips the second cue button of the sound player that the host looks up by
 * player id.
 */
package solvato;

final class LoopOutAction extends IndexedAction2
{
  private MixerConsole host;

  LoopOutAction(MixerConsole host)
  {
    this.host = host;
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
    // Only note-on triggers the toggle, which keeps it to one flip per key press.
    if (midiStroke.message.getCommand() == KeyMap.noteOnStatus)
    {
      SoundPlayer playerPanel = host.getSoundPlayerPanelByPlayerID(playerId);

      playerPanel.getCue2Button().setSelected(!playerPanel.getCue2Button().isSelected());
    }
  }
}
