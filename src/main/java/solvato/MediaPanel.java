package solvato;

import javax.swing.JPanel;

/**
 * The panel hosting the user's picture of the middle console; the picture fills its size.
 */
public class MediaPanel extends JPanel {

	public MediaPanel() {
		super();
		setOpaque(false);
	}
}
