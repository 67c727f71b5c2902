/*
 * Fills the panel with the theme's panel colour and draws the activation picture at the top-left
 * corner; with no image, nothing is painted, not even the fill.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class DemoExtendedBackgroundPanel extends JPanel {

	private Image backgroundImage;

	DemoExtendedBackgroundPanel(DemoDialogExtended demoDialog, Image image) {
		super();

		backgroundImage = image;
	}

	@Override
	public final void paintComponent(Graphics g) {

		if (backgroundImage != null) {
			g.setColor(Theme.panelColor);
			g.fillRect(0, 0, getWidth(), getHeight());

			g.drawImage(backgroundImage, 0, 0, null);
		}
	}
}
