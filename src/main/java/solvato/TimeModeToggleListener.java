/*
 * Mouse listener that flips the mini mode window's showElapsed flag on every click.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TimeModeToggleListener extends MouseAdapter {
	private MiniModeWindow miniMode;

	TimeModeToggleListener(MiniModeWindow miniMode) {
		this.miniMode = miniMode;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		miniMode.showElapsed = !miniMode.showElapsed;
	}
}
