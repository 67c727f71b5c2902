package solvato;

import java.awt.event.ActionEvent;

public final class FrameSearchBackwardButton extends FrameSearchButton
{
  public FrameSearchBackwardButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_search_backward", "frameSearchBackward");

    applySkin("dualsoundplayer,soundplayer,button", "fsb");
    addMouseListener(new FrameSearchBackwardMouseListener(this));
  }

  public final void actionPerformed(ActionEvent e) {}

  public final void startSearchBackward()
  {
    doClick(0);

    if (!playerData.isSeeking())
      player.setSeekMode(true);

    playerData.searchBackward(true);
  }

  /** One frame backward, as the jog wheel of a MIDI controller steps the deck in frame search mode. */
  public final void performStep()
  {
    playerData.searchBackward(false);
  }

}
