package solvato;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Lets the user drag the undecorated window of a skinned component (mini mode, popups) by
 * pressing the mouse on the component and moving it. Decorated windows are moved by their title
 * bar and are left alone.
 */
public final class KnobMouseHandler extends MouseAdapter {

	/** The component the mouse is pressed on */
	private Component component;

	/** Offset of the pressed point from the window's location, or null when not dragging */
	private Point dragOffset;

	/**
	 * Creates a handler for the component; add it as mouse and mouse motion listener, or call
	 * {@link #install()}.
	 *
	 * @param component the skinned component
	 */
	public KnobMouseHandler(Component component) {
		this.component = component;
	}

	/**
	 * Adds this handler to its component as mouse and mouse motion listener.
	 */
	public final void install() {
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		Window window = getUndecoratedWindow();
		if (window == null || !SwingUtilities.isLeftMouseButton(e)) {
			dragOffset = null;
			return;
		}
		Point onScreen = e.getLocationOnScreen();
		Point location = window.getLocation();
		dragOffset = new Point(onScreen.x - location.x, onScreen.y - location.y);
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		Window window = getUndecoratedWindow();
		if (window == null || dragOffset == null) {
			return;
		}
		Point onScreen = e.getLocationOnScreen();
		window.setLocation(onScreen.x - dragOffset.x, onScreen.y - dragOffset.y);
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		dragOffset = null;
	}

	/**
	 * @return the window of the component if it has no title bar, else null
	 */
	private Window getUndecoratedWindow() {
		Window window = SwingUtilities.getWindowAncestor(component);
		if (window instanceof Frame && !((Frame) window).isUndecorated()) {
			return null;
		}
		if (window instanceof Dialog && !((Dialog) window).isUndecorated()) {
			return null;
		}
		return window;
	}
}
