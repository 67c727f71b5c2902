/*
 * Selects the CueStartButton on every mouse press, so a held press cues or starts the deck. Press
 * and release events are both marked consumed.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CueStartMouseListener extends MouseAdapter
{
  private CueStartButton button;

  CueStartMouseListener(CueStartButton button)
  {
    this.button = button;
  }

  public final void mousePressed(MouseEvent e)
  {
    e.consume();
    button.setSelected(true);
  }

  public final void mouseReleased(MouseEvent e)
  {
    e.consume();
  }
}
