/*
 * Toggle button with narrow margins, the theme's small font and no focus outline.
 */
package solvato;

import java.awt.Insets;

public final class FlatButton extends BaseToggleButton {
	public FlatButton(String text) {
		super(text);
		setMargin(new Insets(1, 2, 1, 2));
		setFont(Theme.getInstance().smallFont);
		setFocusPainted(false);
	}
}
