/*
 * Key listener that SearchableTree adds when live search is enabled; it makes the tree focusable
 * again on every typed, released and pressed key.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TreeSearchKeyListener extends KeyAdapter {

	private SearchableTree tree;

	TreeSearchKeyListener(final SearchableTree tree) {
		super();

		this.tree = tree;

	}

	public final void keyTyped(final KeyEvent e) {
		tree.setFocusable(true);
	}

	public final void keyReleased(final KeyEvent e) {
		tree.setFocusable(true);
	}

	public final void keyPressed(final KeyEvent e) {
		final int keyCode = e.getKeyCode();

		// A modifier key pressed alone is ignored; for another key pressed together with a
		// modifier, for example Ctrl+F, focusability is turned off and then straight back on.
		if ((keyCode != KeyEvent.VK_CONTROL) && (keyCode != KeyEvent.VK_ALT) && (keyCode != KeyEvent.VK_ALT_GRAPH) && (keyCode != KeyEvent.VK_SHIFT)
				&& (keyCode != KeyEvent.VK_META)) {
			if (e.isControlDown() || e.isShiftDown() || e.isAltDown() || e.isAltGraphDown() || e.isMetaDown()) {
				tree.setFocusable(false);
			}

			tree.setFocusable(true);
		}
	}

}
