package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * The UI of the skinned sliders: track and thumb are painted either from the pictures of the
 * skin ("images") or plainly ("paint"). The focus pictures are used while the slider has the focus.
 * The class named in a skin's slider settings must extend this one and have a constructor (JSlider).
 */
public abstract class BandSliderUI extends BasicSliderUI {

    private String trackRenderMode = "paint";
    private String thumbRenderMode = "paint";
    private Image trackImage;
    private Image trackFocusImage;
    private Image trackOnImage;
    private Image thumbImage;
    private Image thumbFocusImage;
    /** 1 = the thumb is painted, 0 = the track is painted up to the value without a thumb picture. */
    private int thumbMode = 1;

    public BandSliderUI(JSlider slider) {
        super(slider);
    }

    private static Image load(URL url) {
        return url == null ? null : new ImageIcon(url).getImage();
    }

    public final void setTrackRenderMode(String mode) {
        trackRenderMode = mode;
    }

    public final void setThumbRenderMode(String mode) {
        thumbRenderMode = mode;
    }

    public final void setTrackImage(URL url) {
        trackImage = load(url);
    }

    public final void setTrackFocusImage(URL url) {
        trackFocusImage = load(url);
    }

    public final void setTrackOnImage(URL url) {
        trackOnImage = load(url);
    }

    public final void setThumbImage(URL url) {
        thumbImage = load(url);
    }

    public final void setThumbFocusImage(URL url) {
        thumbFocusImage = load(url);
    }

    public final void setThumbMode(int mode) {
        thumbMode = mode;
    }

    /** The picture of the thumb, or null if the thumb is painted. */
    public final Image getThumbImage() {
        return thumbImage;
    }

    /** The center of the thumb, in the slider's coordinates. */
    public final Point getThumbCenter() {
        Rectangle r = thumbRect;
        return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    private boolean isFocused() {
        return slider.hasFocus();
    }

    @Override
    protected java.awt.Dimension getThumbSize() {
        if ("images".equals(thumbRenderMode) && thumbImage != null) {
            return new java.awt.Dimension(thumbImage.getWidth(null), thumbImage.getHeight(null));
        }
        return super.getThumbSize();
    }

    @Override
    public void paintTrack(Graphics g) {
        if ("images".equals(trackRenderMode) && trackImage != null) {
            Image image = isFocused() && trackFocusImage != null ? trackFocusImage : trackImage;
            g.drawImage(image, 0, 0, null);
            if (thumbMode == 0 && trackOnImage != null) {
                paintTrackOn(g);
            }
        } else {
            super.paintTrack(g);
        }
    }

    /** Paints the "on" picture of the track from the minimum up to the thumb. */
    private void paintTrackOn(Graphics g) {
        Rectangle clip = g.getClipBounds();
        Point c = getThumbCenter();
        if (slider.getOrientation() == JSlider.VERTICAL) {
            g.setClip(0, c.y, slider.getWidth(), slider.getHeight() - c.y);
        } else {
            g.setClip(0, 0, c.x, slider.getHeight());
        }
        g.drawImage(trackOnImage, 0, 0, null);
        g.setClip(clip);
    }

    @Override
    public void paintThumb(Graphics g) {
        if (thumbMode == 0) {
            return;
        }
        if ("images".equals(thumbRenderMode) && thumbImage != null) {
            Image image = isFocused() && thumbFocusImage != null ? thumbFocusImage : thumbImage;
            g.drawImage(image, thumbRect.x, thumbRect.y, null);
        } else {
            super.paintThumb(g);
        }
    }

    @Override
    public void paintFocus(Graphics g) {
    }

    @Override
    public void paintTicks(Graphics g) {
    }
}
