package solvato;

import javax.swing.JRadioButton;

/**
 * The themed radio button of the option panels.
 */
public class OptionRadioButton extends JRadioButton {

	/**
	 * Creates a radio button with the given text.
	 *
	 * @param text the text of the button
	 */
	public OptionRadioButton(String text) {
		super(text);
		setFocusable(false);
		setOpaque(false);
	}
}
