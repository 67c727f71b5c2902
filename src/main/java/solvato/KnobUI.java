/*
 * Paints a skinned slider as a knob and turns it by mouse drags. The setters take the skin's
 * pictures, geometry and style before painting. paint computes the value's fraction of the slider
 * range and uses it to pick a strip frame, rotate a thumb picture, or angle a painted line. The
 * slider's track listener is replaced by a drag listener that changes the value by the pixels
 * moved. The knob mode decides whether horizontal or vertical motion counts.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * The look of a skinned knob (SkinnedSlider). The track picture is the knob; its value is shown in one of
 * three styles, chosen by the skin's rotation_mode: 0 = a thumb picture turned about the center, 1 = a
 * painted line from the center, 2 = one frame of a strip of pictures. Dragging the mouse up or right
 * (down or left) turns the knob up (down), by the knob mode of the preferences.
 */
public final class KnobUI extends BasicSliderUI {

    /**
     * The same slider the superclass holds, kept as SkinnedSlider so the drag listener can read
     * getKnobMode.
     */
    private SkinnedSlider knob;
    private Image normalImage;
    private Image focusImage;
    private Image onImage;
    private Image thumbImage;
    private Image stripImage;
    private Image stripFocusImage;
    private int rotationMode;
    private int rotationSetting;
    /**
     * Pivot in component coordinates for the thumb rotation and the painted line; it defaults to
     * the top-left corner.
     */
    private Point center = new Point();
    /**
     * Angles are in degrees: the line sweeps from angleFrom to angleTo, and the thumb picture
     * turns from 0 to thumbAngleTo.
     */
    private int angleFrom = -135;
    private int angleTo = 135;
    private int thumbAngleTo = 270;
    private Color thumbColor = Color.white;
    private float thumbStroke = 1f;
    private int thumbLength;
    /**
     * Frames are stacked vertically in the strip picture; the setter keeps this at least 1, so the
     * height divisions never divide by zero.
     */
    private int imageCount = 1;

    public KnobUI(SkinnedSlider knob) {
        super(knob);
        this.knob = knob;
    }

    private static Image load(URL url) {
        // A null URL leaves the image null, and paint then skips that picture.
        return url == null ? null : new ImageIcon(url).getImage();
    }

    public final void setNormalImage(URL url) {
        normalImage = load(url);
    }

    public final void setFocusImage(URL url) {
        focusImage = load(url);
    }

    public final void setOnImage(URL url) {
        onImage = load(url);
    }

    public final void setThumbImage(URL url) {
        thumbImage = load(url);
    }

    public final void setStripImage(URL url) {
        stripImage = load(url);
    }

    public final void setStripFocusImage(URL url) {
        stripFocusImage = load(url);
    }

    public final void setImageCount(int count) {
        // A skin giving 0 or a negative count is raised to 1, for example 0 becomes 1.
        imageCount = Math.max(1, count);
    }

    public final void setRotationMode(int mode) {
        rotationMode = mode;
    }

    /** @return 0 = thumb picture, 1 = painted line, 2 = picture strip */
    public final int getStyle() {
        return rotationMode;
    }

    public final void setRotationSetting(int setting) {
        rotationSetting = setting;
    }

    public final void setCenter(Point center) {
        this.center = center;
    }

    public final void setAngleFrom(int angle) {
        angleFrom = angle;
    }

    public final void setAngleTo(int angle) {
        angleTo = angle;
    }

    public final void setThumbAngleTo(int angle) {
        thumbAngleTo = angle;
    }

    public final void setThumbColor(Color color) {
        thumbColor = color;
    }

    public final void setThumbStroke(float stroke) {
        thumbStroke = stroke;
    }

    public final void setThumbLength(int length) {
        thumbLength = length;
    }

    /** @return the share of the range that the value has reached, 0..1 */
    private double getFraction() {
        int range = knob.getMaximum() - knob.getMinimum();
        // A range of zero or less gives 0 rather than dividing by zero; with range 0..127 and
        // value 64, the fraction is 64 / 127 ≈ 0.504.
        return range <= 0 ? 0.0 : (knob.getValue() - knob.getMinimum()) / (double) range;
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        // The strip style sizes the knob to one frame: a strip 64 pixels wide and 640 high with 10
        // frames gives 64 × 64.
        Image image = rotationMode == 2 ? stripImage : normalImage;
        if (image == null) {
            return super.getPreferredSize(c);
        }
        int height = image.getHeight(null);
        return new Dimension(image.getWidth(null), rotationMode == 2 ? height / imageCount : height);
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Sets the size right away, because the skin places components by their bounds rather than
        // through a layout.
        c.setSize(getPreferredSize(c));
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // Works on a copy so that the rotation, color and stroke do not leak into the caller's
        // Graphics; the copy is disposed on both return paths.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        boolean focus = knob.hasFocus();
        double fraction = getFraction();
        if (rotationMode == 2) {
            Image strip = focus && stripFocusImage != null ? stripFocusImage : stripImage;
            if (strip != null) {
                int frameHeight = strip.getHeight(null) / imageCount;
                // With 10 frames and fraction 0.504, round(0.504 × 9) = 5, so source rows 320 to
                // 384 of a 640-high strip are drawn; with one frame it is always frame 0.
                int frame = (int) Math.round(fraction * (imageCount - 1));
                g2.drawImage(strip, 0, 0, strip.getWidth(null), frameHeight, 0, frame * frameHeight,
                        strip.getWidth(null), (frame + 1) * frameHeight, null);
            }
            g2.dispose();
            return;
        }
        Image track = focus && focusImage != null ? focusImage : normalImage;
        // The "on" picture replaces only the normal picture, and only when the value is above the
        // minimum. A focused knob that has a focus picture keeps that picture.
        if (knob.getValue() != knob.getMinimum() && onImage != null && track == normalImage) {
            track = onImage;
        }
        if (track != null) {
            g2.drawImage(track, 0, 0, null);
        }
        if (rotationMode == 0 && thumbImage != null) {
            // Java2D's y axis points down, so positive angles turn clockwise; with thumbAngleTo
            // 270 and fraction 0.5, the thumb turns 135°.
            g2.rotate(Math.toRadians(fraction * thumbAngleTo), center.x, center.y);
            // The thumb picture is centered on the pivot before rotation applies.
            g2.drawImage(thumbImage, center.x - thumbImage.getWidth(null) / 2,
                    center.y - thumbImage.getHeight(null) / 2, null);
        } else if (rotationMode == 1) {
            // 0 degrees points up, the angles turn clockwise
            double angle = Math.toRadians(angleFrom + fraction * (angleTo - angleFrom));
            g2.setColor(thumbColor);
            g2.setStroke(new BasicStroke(thumbStroke));
            // With angleFrom −135, angleTo 135 and fraction 0.5, the angle is 0 and the line ends
            // thumbLength pixels straight above the center; y is subtracted because screen y grows
            // downward.
            g2.drawLine(center.x, center.y, center.x + (int) Math.round(Math.sin(angle) * thumbLength),
                    center.y - (int) Math.round(Math.cos(angle) * thumbLength));
        }
        g2.dispose();
    }

    @Override
    protected TrackListener createTrackListener(javax.swing.JSlider slider) {
        // Replacing BasicSliderUI's listener means a click does not jump or page the value; only
        // the drag distance changes it.
        return new KnobDragListener();
    }

    /**
     * Turns the knob by the distance the mouse is dragged.
     */
    private final class KnobDragListener extends TrackListener {

        private int lastX;
        private int lastY;

        @Override
        public void mousePressed(MouseEvent e) {
            lastX = e.getX();
            lastY = e.getY();
            // Marks the value as adjusting so that change listeners can tell a drag is in progress
            // until the button is released.
            knob.setValueIsAdjusting(true);
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if (!SwingUtilities.isLeftMouseButton(e)) {
                return;
            }
            int delta;
            // Knob modes 2 and 3 use horizontal motion, rightward increasing; all other modes use
            // vertical motion, where dragging from y 100 to y 90 gives delta 10 and raises the
            // value by 10.
            if (knob.getKnobMode() == 2 || knob.getKnobMode() == 3) {
                delta = e.getX() - lastX;
            } else {
                delta = lastY - e.getY();
            }
            // Each event measures from the previous event's position, so the value follows the
            // pointer one unit per pixel.
            lastX = e.getX();
            lastY = e.getY();
            // The slider's model clamps the new value to its minimum and maximum, so dragging past
            // either end stops there.
            knob.setValue(knob.getValue() + delta);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // Clears the adjusting flag on any button release, even though mouseDragged only
            // handles the left button.
            knob.setValueIsAdjusting(false);
        }
    }
}
