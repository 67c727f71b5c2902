package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * The themed text area of the user interface.
 */
public class TextArea extends JTextArea {

	/**
	 * Creates an empty text area.
	 */
	public TextArea() {
		super();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;

		if (UIManager.getBoolean("um.antialiased")) {
			g2d.addRenderingHints(RenderingSettings.hints);
		}

		super.paintComponent(g2d);
	}
}
