/*
 * Scroll bar delegate that paints its track and thumb from images instead of the basic look, and
 * swaps in a highlighted thumb image while the thumb is hovered. The hover and drag flags are
 * package-visible so its track listener can change them, and the two accessors expose protected
 * state to that listener.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

public final class SkinnedScrollBarUI extends BasicScrollBarUI {
	private ImageIcon thumbIcon;
	private ImageIcon thumbOnIcon;
	private ImageIcon trackIcon;
	boolean thumbHovered = false;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	boolean dragging = false;

	/** The track listener base that ScrollTrackListener extends, with the state it reads. */
	class Track extends TrackListener {
	}

	final Rectangle getThumbRect() {
		return thumbRect;
	}

	final JComponent getScrollbar() {
		return scrollbar;
	}

	@Override
    protected final void installDefaults() {
		super.installDefaults();
		logger.info("Loading Images...");
		logger.info("Loading BarSearch Track background from " + (Object) null);
		trackIcon = new ImageIcon((URL) null);
		logger.info("Loading BarSearch Thumb from " + (Object) null);
		thumbIcon = new ImageIcon((URL) null);
		logger.info("Loading BarSearch Thumb On from " + (Object) null);
		thumbOnIcon = new ImageIcon((URL) null);
		trackRect.height = trackIcon.getIconHeight();
		trackRect.width = trackIcon.getIconWidth();
		thumbRect = new Rectangle(thumbIcon.getIconWidth(), thumbIcon.getIconHeight());
		// Minimum and maximum thumb size are equal, so the thumb keeps its image size however much
		// content is visible.
		maximumThumbSize = new Dimension(thumbRect.width, thumbRect.height);
		minimumThumbSize = maximumThumbSize;
	}

	@Override
    protected final BasicScrollBarUI.TrackListener createTrackListener() {
		final ScrollTrackListener trackListener;
		// Replaces the default listener so that hover and drag changes reach the painting code.
		return trackListener = new ScrollTrackListener(this);
	}

	@Override
    protected final void paintThumb(final Graphics graphics, final JComponent component, final Rectangle rectangle) {
		if (!component.isEnabled()) {
			return;
		}
		ImageIcon icon = this.thumbIcon;
		if (thumbHovered) {
			icon = thumbOnIcon;
		}
		// Shifting the origin lets the icon paint at zero, and the reverse shift afterwards
		// restores the graphics for later painting.
		graphics.translate(rectangle.x, rectangle.y);
		this.scrollbar.getOrientation();
		icon.paintIcon(this.scrollbar, graphics, 0, 0);
		graphics.translate(-rectangle.x, -rectangle.y);
	}

	@Override
    protected final void paintTrack(final Graphics graphics, final JComponent component, final Rectangle rectangle) {
		// The track image is drawn once at the rectangle's corner, at its natural size.
		this.trackIcon.paintIcon(component, graphics, rectangle.x, rectangle.y);
	}
}
