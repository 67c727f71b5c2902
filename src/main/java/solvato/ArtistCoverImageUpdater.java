/*
 * Scales a cover image to the current width of one of the panel's two labels and shows it there.
 * With no image, it shows that side's placeholder icon instead. It is a Runnable that reads and
 * writes the panel's shared image field. Scaling happens only once the chosen label has a width
 * above zero.
 */
package solvato;

import java.awt.Image;
import java.awt.MediaTracker;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class ArtistCoverImageUpdater implements Runnable
{
  private int    side;
  private Image  image;
  private ArtistCoverPanel panel;

  ArtistCoverImageUpdater(ArtistCoverPanel panel, int side, Image image)
  {
    this.panel = panel;
    this.side  = side;
    this.image = image;
  }

  public final void run()
  {
    JLabel label;

    // Side 1 selects the left label; any other value selects the right one.
    if (side == 1)
      label = panel.leftLabel;

    else
      label = panel.rightLabel;

    if (image == null)
    {
      panel.image = null;
      if (side == 1)
        panel.leftLabel.setIcon(panel.leftDefaultIcon);

      else
        panel.rightLabel.setIcon(panel.rightDefaultIcon);

      return;
    }

    int w = label.getWidth();

    // label not laid out yet
    if (w <= 0)
      return;

    // A height of -1 keeps the aspect ratio, so a 400x300 image in a 200-pixel-wide label becomes
    // 200x150.
    panel.image = image.getScaledInstance(w, -1, Image.SCALE_AREA_AVERAGING);
    MediaTracker tracker = new MediaTracker(panel.self());
    tracker.addImage(panel.image, 0);

    try
    {
      // Blocks until the scaled image is fully produced, and only then builds the icon.
      tracker.waitForID(0);
      if (panel.image != null)
        label.setIcon(new ImageIcon(panel.image));
    }
    catch (InterruptedException e)
    {
      panel.logger.log(Level.WARNING, "", e);
    }
  }
}
