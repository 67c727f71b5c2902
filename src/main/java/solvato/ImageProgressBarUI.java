/*
 * Paints a Swing progress bar from four images: an inactive and an active bar image, plus inactive
 * and active "silence" overlays. installDefaults loads all four through a MediaTracker and blocks
 * until they finish. The bar's image setters must therefore be called before the UI is installed.
 * paintDeterminate keeps two bar-sized buffers, rebuilt by updateWidths or whenever the bar width
 * changes. It draws the whole inactive buffer, then the active buffer clipped to the filled
 * fraction. Both buffers stretch the bar image over the full area and overlay the silence image on
 * a left strip and a right strip.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

public final class ImageProgressBarUI extends BasicProgressBarUI {
    private URL barInactiveUrl;
    private URL barActiveUrl;
    private URL silenceActiveUrl;
    private URL silenceInactiveUrl;
    private ImageIcon barInactiveIcon;
    private ImageIcon barActiveIcon;
    private ImageIcon silenceActiveIcon;
    private ImageIcon silenceInactiveIcon;
    /**
     * Read only in the horizontal paint branch; when false, neither buffer is drawn and only a
     * clip is applied.
     */
    private boolean imagesEnabled = true;
    private Logger logger;
    /**
     * Starts at -1, which no real width equals, so the first paint always builds both buffers.
     */
    private int lastWidth = -1;
    private BufferedImage activeBuffer;
    private BufferedImage inactiveBuffer;
    /**
     * Pixel width of the left overlay strip, measured from x = 0.
     */
    private int leftWidth;
    /**
     * Stored as bar width minus the right strip's start, so buffers draw the right strip from
     * getWidth() - rightWidth to the right edge.
     */
    private int rightWidth;

    public ImageProgressBarUI() {
        logger = Logger.getLogger(getClass().getName());
    }

    /**
     * Both arguments are fractions of the bar width. Example: width 200, leftWidth 0.1 and
     * rightWidth 0.75 give a 20 px left strip and 200 - 150 = 50 stored, so the right strip spans
     * x 150 to 200. This needs progressBar to be installed and sized, because both buffers are
     * rebuilt at once.
     */
    public final void updateWidths(double leftWidth, double rightWidth) {
        this.leftWidth = (int) (progressBar.getWidth() * leftWidth);
        this.rightWidth = progressBar.getWidth() - (int) (progressBar.getWidth() * rightWidth);
        buildInactiveBuffer();
        buildActiveBuffer();
    }

    public final void setSilenceActiveUrl(URL activeUrl) {
        this.silenceActiveUrl = activeUrl;
    }

    public final void setSilenceInactiveUrl(URL inactiveUrl) {
        this.silenceInactiveUrl = inactiveUrl;
    }

    @Override
    protected final void installDefaults() {
        super.installDefaults();
        logger.finer("Loading Images...");
        // Each image gets its own ID, but waitForAll waits on every ID, so all four must finish or
        // fail before painting setup goes on.
        MediaTracker mediaTracker = new MediaTracker(progressBar);
        logger.finer("Loading bar image inactive from " + barInactiveUrl);
        barInactiveIcon = new ImageIcon(barInactiveUrl);
        mediaTracker.addImage(barInactiveIcon.getImage(), 0);
        logger.finer("Loading bar image active from " + barActiveUrl);
        barActiveIcon = new ImageIcon(barActiveUrl);
        mediaTracker.addImage(barActiveIcon.getImage(), 1);
        logger.finer("Loading silence active image from " + silenceActiveUrl);
        silenceActiveIcon = new ImageIcon(silenceActiveUrl);
        mediaTracker.addImage(silenceActiveIcon.getImage(), 2);
        logger.finer("Loading silence inactive image from " + silenceInactiveUrl);
        silenceInactiveIcon = new ImageIcon(silenceInactiveUrl);
        mediaTracker.addImage(silenceInactiveIcon.getImage(), 3);
        try {
            mediaTracker.waitForAll();
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "", e);
        }

        // The border is turned off so the image buffers cover the whole component area.
        progressBar.setBorderPainted(false);
        barActiveIcon.getIconWidth();
    }

    /**
     * Reports one-pixel cells to the base UI, whose own painting runs before the buffers are
     * drawn.
     */
    @Override
    protected final int getCellLength() {
        return 1;
    }

    @Override
    protected final int getCellSpacing() {
        return 1;
    }

    /**
     * The filled fraction is value * 100 / (max - min). Example: range 0..200, value 50 gives 25%,
     * and on a 400 px bar the active buffer is clipped to the first 100 px. The base painting runs
     * first, so the buffers cover it.
     */
    @Override
    public final void paintDeterminate(Graphics graphics, JComponent jComponent) {
        int last = progressBar.getValue();
        double percent;
        percent = last * 100.0 / (progressBar.getMaximum() - progressBar.getMinimum());
        super.paintDeterminate(graphics, jComponent);
        Graphics2D graphics2D = (Graphics2D) graphics;

        // Rebuilds both buffers only when the width changes, so resizing gives fresh stretched
        // images without redrawing on every paint.
        if (progressBar.getWidth() != lastWidth) {
            buildInactiveBuffer();
            buildActiveBuffer();
            lastWidth = progressBar.getWidth();
        }

        int width;
        // Orientation 1 is SwingConstants.VERTICAL. Here only a clip is set, growing up from the
        // bottom: with height 100 and 25%, the clip starts at y = 75 and is 25 px tall. Nothing is
        // drawn after it.
        if (progressBar.getOrientation() == 1) {
            int height = (int) (percent * (double) progressBar.getHeight() / 100.0D);
            width = progressBar.getHeight() - height;
            graphics.clipRect(0, width, progressBar.getWidth(), height);
        } else {
            width = (int) (percent * (double) progressBar.getWidth() / 100.0D);
            if (imagesEnabled) {
                // The inactive buffer is drawn unclipped first, then the clip narrows to the
                // filled width, so the active buffer appears only over the progress.
                graphics2D.drawImage(inactiveBuffer, 0, 0, progressBar);
                graphics.clipRect(0, 0, width, jComponent.getHeight());
                graphics2D.drawImage(activeBuffer, 0, 0, progressBar);
            } else {
                // Without images, the clip covers the unfilled width from the left instead.
                graphics.clipRect(0, 0, jComponent.getWidth() - width, jComponent.getHeight());
            }
        }
    }

    /**
     * Image type 2 is BufferedImage.TYPE_INT_ARGB, so transparent parts of the overlays keep the
     * bar image visible beneath. A zero width or height makes the BufferedImage constructor throw,
     * so this must run only once the bar has a size. The overlays are drawn after the bar image so
     * they sit on top.
     */
    private void buildActiveBuffer() {
        BufferedImage bufferedImage = new BufferedImage(progressBar.getWidth(), progressBar.getHeight(), 2);
        Graphics2D graphics2D = (Graphics2D) bufferedImage.getGraphics();
        graphics2D.drawImage(barActiveIcon.getImage(), 0, 0, progressBar.getWidth(), progressBar.getHeight(), progressBar);
        graphics2D.drawImage(silenceActiveIcon.getImage(), progressBar.getWidth() - rightWidth, 0, rightWidth, progressBar.getHeight(), progressBar);
        graphics2D.drawImage(silenceActiveIcon.getImage(), 0, 0, leftWidth, progressBar.getHeight(), progressBar);
        graphics2D.dispose();
        bufferedImage.flush();
        activeBuffer = bufferedImage;
    }

    /**
     * Mirrors buildActiveBuffer with the inactive images; both are always rebuilt together so
     * their sizes and strips match during the clipped paint.
     */
    private void buildInactiveBuffer() {
        BufferedImage bufferedImage = new BufferedImage(progressBar.getWidth(), progressBar.getHeight(), 2);
        Graphics2D graphics2D = (Graphics2D) bufferedImage.getGraphics();
        graphics2D.drawImage(barInactiveIcon.getImage(), 0, 0, progressBar.getWidth(), progressBar.getHeight(), progressBar);
        graphics2D.drawImage(silenceInactiveIcon.getImage(), progressBar.getWidth() - rightWidth, 0, rightWidth, progressBar.getHeight(), progressBar);
        graphics2D.drawImage(silenceInactiveIcon.getImage(), 0, 0, leftWidth, progressBar.getHeight(), progressBar);
        graphics2D.dispose();
        bufferedImage.flush();
        inactiveBuffer = bufferedImage;
    }

    /**
     * Draws the inactive bar icon at its natural size at the origin, over the base indeterminate
     * painting, with no buffers or clipping.
     */
    @Override
    public final void paintIndeterminate(Graphics graphics, JComponent jComponent) {
        super.paintIndeterminate(graphics, jComponent);
        barInactiveIcon.paintIcon(jComponent, graphics, 0, 0);
    }

    public final void setBarInactiveUrl(URL barInactiveUrl) {
        this.barInactiveUrl = barInactiveUrl;
    }

    public final void setBarActiveUrl(URL barActiveUrl) {
        this.barActiveUrl = barActiveUrl;
    }
}
