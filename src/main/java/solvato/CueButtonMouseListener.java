/*
 * On a right-button release, shows the deck's CueMenu at the click point and consumes the event.
 * Other buttons are left alone.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class CueButtonMouseListener extends MouseAdapter
{
  private CueButton button;

  CueButtonMouseListener(CueButton button)
  {
    this.button = button;
  }

  public final void mouseReleased(MouseEvent e)
  {
    if (SwingUtilities.isRightMouseButton(e))
    {
      Point p = e.getPoint();
      CueMenu.forPlayer(button.player).show(button, p.x, p.y);
      e.consume();
    }
  }
}
