package solvato;

import javax.swing.JToggleButton;

/**
 * A navigation button of the setup dialog. Its name is the card it stands for, which the dialog
 * remembers as the last used setup card.
 */
public final class NavButton extends JToggleButton {

	/**
	 * Creates a navigation button.
	 *
	 * @param text the text of the button, also its name
	 */
	public NavButton(String text) {
		super(text);
		setName(text);
		setFocusPainted(false);
		setHorizontalAlignment(LEFT);
	}
}
