/*
 * Self-drawn toggle button with two bevelled images, painted according to an integer mode. Both
 * images are drawn once in the constructor, and paintComponent picks one by mode.
 * ImageToggleMouseListener changes mode and pressCount and then calls onModeChanged, which
 * subclasses override to react.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class ImageToggleButton extends JComponent {

    /**
     * 0 is UNPRESSED and 1 is PRESSED; any other value paints nothing.
     */
    public int mode = 0;
    protected static final int UNPRESSED = 0;
    protected static final int PRESSED = 1;
    /**
     * Starts at 1, so the first left click already reaches 2 on press and switches to PRESSED on
     * release.
     */
    int pressCount = 1;
    private final BufferedImage pressedImage;
    private final BufferedImage normalImage;

    public ImageToggleButton() {

        super();
        // Images are 30x30, but only the top-left 15x15 square is drawn on.
        this.pressedImage = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);

        this.normalImage = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);

        drawImages(UNPRESSED);
        drawImages(PRESSED);

        this.addMouseListener(new ImageToggleMouseListener(this));
    }

    private void drawImages(int i) {
        Graphics2D g2 = null;

        switch (i) {
            case UNPRESSED : {
                g2 = (Graphics2D) this.normalImage.getGraphics();
                break;
            }
            case PRESSED : {
                g2 = (Graphics2D) this.pressedImage.getGraphics();
                break;
            }
        }

        final Theme theme = Theme.getInstance();
        g2.setRenderingHints(theme.renderingHints);

        g2.setColor(Color.black);
        g2.fillRect(0, 0, 15, 15);

        // The faces differ in bevel: unpressed has the lighter grey (100) on bottom and right and
        // the darker (60) on top and left, while pressed puts a lighter grey (140) on top and left
        // for a sunken look; its gradient also runs one pixel further.
        switch (i) {
            case UNPRESSED : {

                Paint paint = new GradientPaint(-1.0f, -1.0f, Color.white, 5.0f, 5.0f, Color.black);
                g2.setPaint(paint);
                g2.fillRect(2, 2, 10, 10);

                g2.setColor(new Color(100, 100, 100));
                g2.drawLine(12, 2, 12, 12);
                g2.drawLine(12, 12, 2, 12);

                g2.setColor(new Color(60, 60, 60));
                g2.drawLine(2, 2, 2, 12);
                g2.drawLine(2, 2, 12, 2);

                break;
            }
            case PRESSED : {

                Paint paint = new GradientPaint(-1.0f, -1.0f, Color.white, 6.0f, 6.0f, Color.black);
                g2.setPaint(paint);
                g2.fillRect(2, 2, 10, 10);

                g2.setColor(new Color(140, 140, 140));
                g2.drawLine(2, 2, 2, 12);
                g2.drawLine(2, 2, 12, 2);

                g2.setColor(new Color(60, 60, 60));
                g2.drawLine(12, 2, 12, 12);
                g2.drawLine(12, 12, 2, 12);
                break;
            }
        }
    }

    public void onModeChanged() {}

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        switch (mode) {
            case UNPRESSED : {
                // Drawn at offset (2,2), so the black square covers pixels 2..16 of the component.
                g2.drawImage(this.normalImage, 2, 2, null);
                break;
            }
            case PRESSED : {
                g2.drawImage(this.pressedImage, 2, 2, null);
                break;
            }
        }
    }
}
