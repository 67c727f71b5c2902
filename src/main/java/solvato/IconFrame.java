package solvato;

import java.net.URL;

import javax.swing.JFrame;

public class IconFrame extends JFrame {

	/**
	 * Class constructor
	 */
	public IconFrame() {
		loadIcon();
	}

	/**
	 * Class constructor
	 * 
	 * @param title
	 *            Frame title
	 */
	public IconFrame(final String title) {
		super(title);

		loadIcon();
	}

	/**
	 * Load the default frame icon
	 */
	private void loadIcon() {
		final URL url = this.getClass().getResource("/res/pics/icon_frame.gif");

		if (url != null) {
			setIconImage(this.getToolkit().createImage(url));
		}
	}
}
