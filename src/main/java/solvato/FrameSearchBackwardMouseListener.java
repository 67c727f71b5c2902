/*
 * On any mouse release, searches the track backward, passing true for the left button and false
 * for any other. It then pauses playback and refreshes the deck display.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class FrameSearchBackwardMouseListener extends MouseAdapter
{
  private FrameSearchBackwardButton button;

  FrameSearchBackwardMouseListener(FrameSearchBackwardButton button)
  {
    super();
    this.button = button;
  }

  public final void mouseReleased(MouseEvent e)
  {
    if (SwingUtilities.isLeftMouseButton(e))
      button.playerData.searchBackward(true);
    else
      button.playerData.searchBackward(false);

    button.player.getPlayPauseButton().pausePlayback();
    button.player.refreshDisplay();
  }

}
