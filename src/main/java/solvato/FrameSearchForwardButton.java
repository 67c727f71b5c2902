package solvato;

import java.awt.event.ActionEvent;

public final class FrameSearchForwardButton extends SoundPlayerButton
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

  public final void step()
  {
    performStep();
  }

  public final void reset()
  {
    performStep();
  }

  public final void trigger()
  {
    performStep();
  }
  /** A press from a controller (jog wheel, frame search action) steps one frame too. */
  @Override
  public final void press()
  {
    performStep();
  }

}
