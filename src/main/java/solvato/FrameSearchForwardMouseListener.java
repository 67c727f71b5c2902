/*
 * On any mouse release, searches the track forward, passing true for the left button and false
 * otherwise, then pauses playback. Unlike the backward listener, it does not refresh the display.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class FrameSearchForwardMouseListener extends MouseAdapter
{
  private FrameSearchForwardButton button;

  FrameSearchForwardMouseListener(FrameSearchForwardButton button)
  {
    super();
    this.button = button;
  }

  public final void mouseReleased(MouseEvent e)
  {
    if (SwingUtilities.isLeftMouseButton(e))
      button.playerData.searchForward(true);
    else
      button.playerData.searchForward(false);

    button.player.getPlayPauseButton().pausePlayback();
  }
}
