package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MiniModeClickListener extends MouseAdapter {
	private MiniModeWindow miniMode;

	MiniModeClickListener(MiniModeWindow miniMode) {
		this.miniMode = miniMode;
	}

	/**
	 * restore main window on double-click
	 */
	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() >= 2)
			miniMode.restoreMainWindow();
	}

	/**
	 * store the point where the window was grabbed
	 */
	@Override
	public final void mousePressed(MouseEvent me) {
		miniMode.dragOffset = me.getPoint();
	}
}
