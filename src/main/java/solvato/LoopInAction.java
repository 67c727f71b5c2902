/*
 * On a note-on stroke, flips the first cue button of the sound player that the host looks up by
 * player id.
 */
package solvato;

final class LoopInAction extends IndexedAction2
{
  private MixerConsole host;

  LoopInAction(MixerConsole host)
  {
    this.host = host;
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
    // Only note-on counts, so a matching note-off does not flip the button back.
    if (midiStroke.message.getCommand() == KeyMap.noteOnStatus)
    {
      SoundPlayer playerPanel = host.getSoundPlayerPanelByPlayerID(playerId);

      playerPanel.getCue1Button().setSelected(!playerPanel.getCue1Button().isSelected());
    }
  }
}
