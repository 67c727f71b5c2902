/*
 * Shows one frame at a time from a horizontal strip of 24 frames. loadImage reads the strip and
 * fixes the panel size to one frame. startAnimation and stopAnimation reset the frame index to 0
 * and then run or halt a Swing timer that was given this panel. paintComponent shifts the strip
 * left so the current frame lands at the origin.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.Timer;

import org.jdesktop.swingx.JXPanel;

public final class AnimatedImagePanel extends JXPanel
{
    public AnimatedImagePanel()
    {
        setOpaque(false);
        // Field initializers run before this body, so the timer already has its 15 ms delay.
        timer = new Timer(frameDelay, new AnimationTickListener(this));
    }

    public final void loadImage(URL imgURL, int y)
    {
        frameCount = 24;
        try
        {
            image = ImageIO.read(imgURL);
        } catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        // If reading failed, image keeps its earlier value, and sizing is skipped only when that
        // is null.
        if (image == null)
        {
            return;
        }
        panelWidth = image.getWidth() / 24;
        setSize(panelWidth, panelHeight);
        setPreferredSize(getSize());
        setMinimumSize(getSize());
        setMaximumSize(getSize());
    }

    public final void startAnimation()
    {
        frame = 0;
        timer.start();
    }

    public final void stopAnimation()
    {
        frame = 0;
        timer.stop();
    }

    @Override
    protected final void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        super.paintComponent(g);
        if (image != null)
        {
            // Frame 3 gives x = -168, so strip pixels 168 to 223 fill the 56-pixel-wide panel.
            int x = -(frame * frameStride);
            g2.drawImage(image, x, 0, null);
        }
    }

    private BufferedImage image;
    private Logger logger = Logger.getLogger(getClass().getName());
    int frame;
    private int panelWidth = -1;
    private int frameStride = 56;
    int frameCount = 24;
    private int frameDelay = 15;
    private int panelHeight = 56;
    private Timer timer;
}
