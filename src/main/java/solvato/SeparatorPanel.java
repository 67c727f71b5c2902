/*
 * Panel with fixed vertical padding that paints a two-pixel rule, theme color over white, across
 * its top.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class SeparatorPanel extends JPanel
{
  public SeparatorPanel()
  {
    // The 7 px top inset keeps child components clear of the rule drawn at y 1 and 2.
    setBorder(BorderFactory.createEmptyBorder(7, 0, 5, 0));
  }

  @Override
  protected final void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    // Draw a two-tone separator line along the top.
    g.setColor(Theme.lineColor);
    // The line starts 5 px in and ends 10 px short of the width, so a 300 px panel gets a line
    // from x 5 to x 290.
    g.drawLine(5, 1, getWidth() - 10, 1);
    g.setColor(Color.white);
    g.drawLine(5, 2, getWidth() - 10, 2);
  }
}
