/*
 * Shows a hand cursor while the pointer is inside the popup's linkArea and the default cursor
 * elsewhere, matching the region PopupClickListener reacts to.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class PopupHoverListener extends MouseMotionAdapter {

	private ActivationPopup popup;

	PopupHoverListener(ActivationPopup popup) {
		super();
		this.popup = popup;
	}

	@Override
	public final void mouseMoved(MouseEvent e) {
		if (popup.linkArea.contains(e.getPoint())) {
			popup.setCursor(new Cursor(Cursor.HAND_CURSOR));
		} else {
			popup.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
