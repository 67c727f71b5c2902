/*
 * Table cell renderer that adds the theme's rendering hints to the graphics context before default
 * painting, but only while the system preference enables antialiasing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.table.DefaultTableCellRenderer;

public class AntialiasedTableCellRenderer extends DefaultTableCellRenderer {

	@Override
	protected void paintComponent(final Graphics g) {

		final Graphics2D g2d = (Graphics2D) g;

		// The preference is read on every paint, so toggling it takes effect at the next repaint.
		if (SystemPreferences.getInstance()
				.isAntialiased()) {
			g2d.addRenderingHints(Theme.getInstance().renderingHints);
		}

		// Draw antialiased
		super.paintComponent(g2d);
	}
}
