package solvato;

import java.awt.event.ActionEvent;

public final class FrameSearchBackwardButton extends SoundPlayerButton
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
