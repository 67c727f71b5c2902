package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * The themed label of the user interface: a label that paints its text antialiased when the
 * application asks for it.
 */
public class TextLabel extends JLabel {

	/**
	 * Creates a label with no image and no text.
	 */
	public TextLabel() {
		super();
	}

	/**
	 * Creates a label with the specified image.
	 *
	 * @param image the image to display
	 */
	public TextLabel(Icon image) {
		super(image);
	}

	/**
	 * Creates a label with the specified text.
	 *
	 * @param text the text to display
	 */
	public TextLabel(String text) {
		super(text);
	}

	/**
	 * Creates a label with the specified image and horizontal alignment.
	 */
	public TextLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}

	/**
	 * Creates a label with the specified text and horizontal alignment.
	 */
	public TextLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}

	/**
	 * Creates a label with the specified text, image and horizontal alignment.
	 */
	public TextLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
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
