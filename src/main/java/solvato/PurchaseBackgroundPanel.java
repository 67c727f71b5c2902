/*
 * Paints the image at the top-left corner over Theme.backgroundColor. When the image is null,
 * nothing is painted at all. The purchase dialog argument is not kept.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class PurchaseBackgroundPanel extends JPanel {
  private Image image;

  PurchaseBackgroundPanel(DemoPurchaseDialog demoPurchaseDialog, Image image) {
    super();
    this.image = image;
  }

  public final void paintComponent(Graphics g) {
    if (image != null) {
      g.setColor(Theme.backgroundColor);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.drawImage(image, 0, 0, null);
    }
  }

}
