/*
 * Puts FadingPanel.getDualInstance() in the middle cell (1,1) of a three-by-three TableLayout. The
 * filling outer rows and columns centre it at its preferred size.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.util.logging.Logger;

import javax.swing.JPanel;

public final class ContainerPanel extends JPanel
{
  FadingPanel content;

  public ContainerPanel(PlayerManager player)
  {
    // Get a class logger
    Logger.getLogger(getClass().getName());

    // Skin manager instance
    SkinManager.getInstance();

    setOpaque(false);

    double[][] size =
    {
      { -1, -2, -1},
      { -1, -2, -1}
    };
    setLayout(new TableLayout(size));

    content = FadingPanel.getDualInstance();
    add(content, "1,1");
  }

}
