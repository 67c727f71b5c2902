package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

final class MiniModeDragListener extends MouseMotionAdapter {
	private MiniModeWindow miniMode;

	MiniModeDragListener(MiniModeWindow miniMode) {
		this.miniMode = miniMode;
	}

	/**
	 * calculate new window position, convert in screenspace and subtract offset
	 */
	@Override
	public final void mouseDragged(MouseEvent me) {
		Point convertedPoint = me.getPoint();
		SwingUtilities.convertPointToScreen(convertedPoint, miniMode);
		convertedPoint.translate(-miniMode.dragOffset.x, -miniMode.dragOffset.y);

		// snap to top screen edge
		if (Math.abs(convertedPoint.y) < miniMode.snapThreshold)
			convertedPoint.y = 0;

		// snap to left screen edge
		if (Math.abs(convertedPoint.x) < miniMode.snapThreshold)
			convertedPoint.x = 0;

		// snap to bottom screen edge
		if (Math.abs(miniMode.screenSize.height
				- (convertedPoint.y + miniMode.getHeight())) < miniMode.snapThreshold)
			convertedPoint.y = miniMode.screenSize.height
					- miniMode.getHeight();

		// snap to right screen edge
		if (Math.abs(miniMode.screenSize.width
				- (convertedPoint.x + miniMode.getWidth())) < miniMode.snapThreshold)
			convertedPoint.x = miniMode.screenSize.width - miniMode.getWidth();

		miniMode.setLocation(convertedPoint);
	}
}
