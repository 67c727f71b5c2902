/*
 * Expands the owner's tree at its stored hover path each time an action fires, reading both tree
 * and path from the owner.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpandHoverListener implements ActionListener {
	private FileTreeDropTarget owner;

	ExpandHoverListener(final FileTreeDropTarget owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		// A visible root occupies row 0 and is left unexpanded.
		if (owner.tree.isRootVisible() && owner.tree.getRowForPath(owner.hoverPath) == 0) {
			return;
		}
		owner.tree.expandPath(owner.hoverPath);
	}
}
