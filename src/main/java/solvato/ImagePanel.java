package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;

import javax.swing.JPanel;

/**
 * Panel that shows a background icon image
 */
final class ImagePanel extends JPanel {
  // Instance variables
  private Image image;

  /**
   * Object construction with owning dialog
   */
  ImagePanel(Window dialog, Image image) {
    super();

    this.image = image;
  }

  /**
   * Paint panel including icon
   */
  @Override
  public final void paintComponent(Graphics g) {
    // Draw background
    g.setColor(Theme.background);
    g.fillRect(0, 0, getWidth(), getHeight());

    // Draw icon ?
    if (image != null) {
      g.drawImage(image, 0, 0, null);
    }
  }
}
