/*
 * On a right-button release, shows the LoopButton's LoopRangeMenu at the click point. The menu is
 * built for the button's deck on the first release and reused afterwards.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class LoopButtonMouseListener extends MouseAdapter
{
  private LoopButton button;

  LoopButtonMouseListener(LoopButton button)
  {
    this.button = button;
  }

  public final void mouseReleased(MouseEvent e)
  {
    if (SwingUtilities.isRightMouseButton(e))
    {
      Point p = e.getPoint();

      if (button.popupMenu == null)
        button.popupMenu = new LoopRangeMenu(button.deck);

      button.popupMenu.show(button, p.x, p.y);
    }
  }

}
