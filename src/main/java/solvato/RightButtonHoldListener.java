/*
 * Keeps a TovManualButton selected only while the right mouse button is held: a right press
 * selects it, a right release deselects it, and other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RightButtonHoldListener extends MouseAdapter {
	private TovManualButton button;

	RightButtonHoldListener(TovManualButton button) {
		super();
		this.button = button;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		if (SwingUtilities.isRightMouseButton(event)) {
			button.setSelected(true);
		}
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		if (SwingUtilities.isRightMouseButton(event)) {
			button.setSelected(false);
		}
	}
}
