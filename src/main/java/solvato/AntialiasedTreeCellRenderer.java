/*
 * Tree cell renderer that adds the theme's rendering hints before default painting, but only while
 * the system antialiasing preference is on; the preference is checked on every paint.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.tree.DefaultTreeCellRenderer;

public class AntialiasedTreeCellRenderer extends DefaultTreeCellRenderer {

	@Override
	public void paintComponent(final Graphics g) {

		final Graphics2D g2d = (Graphics2D) g;

		if (SystemPreferences.getInstance()
				.isAntialiased()) {
			g2d.addRenderingHints(Theme.getInstance().renderingHints);
		}

		// Draw antialiased
		super.paintComponent(g2d);
	}
}
