/*
 * On a note-on stroke, flips the skip button of the sound player that the host looks up by player
 * id.
 */
package solvato;

final class LoopActivateAction2 extends IndexedAction2
{
  private MixerConsole host;

  LoopActivateAction2(MixerConsole host)
  {
    this.host = host;
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
    // Other commands, such as note-off, are ignored, so a press and release flip the button only
    // once.
    if (midiStroke.message.getCommand() == KeyMap.noteOnStatus)
    {
      SoundPlayer playerPanel = host.getSoundPlayerPanelByPlayerID(playerId);

      playerPanel.getSkipButton().setSelected(!playerPanel.getSkipButton().isSelected());
    }
  } 
}
