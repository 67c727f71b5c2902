/*
 * Sets a deck's mute button from a MIDI stroke, selecting it on note-on and clearing it for any
 * other command.
 */
package solvato;

final class MuteAction extends IndexedAction2
{
  MuteAction(MixerConsole mixerConsole)
  {
  }

  public final void actionPerformed(MidiStroke midiStroke, int playerId)
  {
    MuteButton muteButton = null;

    // Player 1 takes the left deck's button and player 2 the mixer panel's.
    if (playerId == 1)
      muteButton = MixerRoot.getInstance().getLeftDeck().getMuteButton();
    else if (playerId == 2)
    {
      muteButton = MixerRoot.getInstance().getMixerPanel().getMuteButton();
    }

    boolean noteOn = midiStroke.message.getCommand() == KeyMap.noteOnStatus;

    muteButton.setSelected(noteOn);
  }
}
