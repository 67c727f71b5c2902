package solvato;

import java.awt.event.ActionEvent;

public final class FrameSearchForwardButton extends FrameSearchButton
{
  public FrameSearchForwardButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_search_forward", "frameSearchForward");

    applySkin("dualsoundplayer,soundplayer,button", "fsf");
    addMouseListener(new FrameSearchForwardMouseListener(this));
  }

  public final void actionPerformed(ActionEvent e) {}

  public final void startSearchForward()
  {
    doClick(0);

    if (!playerData.isSeeking())
      player.setSeekMode(true);

    playerData.searchForward(true);
  }

  /** One frame forward, as the jog wheel of a MIDI controller steps the deck in frame search mode. */
  public final void performStep()
  {
    playerData.searchForward(false);
  }

}
