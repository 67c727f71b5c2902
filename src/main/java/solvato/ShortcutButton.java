package solvato;

import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * This class is used to create shortcut buttons. A shortcut button is a <code>RepeatButton</code> which goals
 * are two: - to automatically bind an action to a button, by the simple assignation of a name to the action -
 * it shows the keys used to fire this action, in it's tooltip.
 */
public class ShortcutButton extends RepeatButton implements NamedControl {

	private String shortcutText = null;
	protected String actionName;

	/**
	 * Class constructor
	 */
	public ShortcutButton() {
		super();
		setFocusable(false);
	}

	/**
	 * Class constructor
	 * 
	 * @param text
	 *            Button text
	 */
	public ShortcutButton(final String text) {
		super(text);
	}

	/**
	 * Class constructor
	 * 
	 * @param icon
	 *            Button icon
	 */
	public ShortcutButton(final Icon icon) {
		super(icon);
	}

	/**
	 * Class constructor
	 * 
	 * @param ToolTip
	 *            Button tool tip
	 * @param action
	 *            Button action name
	 */
	public ShortcutButton(final String ToolTip, final String action) {
		super();

		this.actionName = action;
		ComponentFactory.getInstance().setupButton(this, ToolTip);
	}

	/*
	 * @see solvato.NamedControl#getKey()
	 */
	public final String getKey() {

		if (shortcutText == null) {

			// Get key sequences from inspector
			// -----------------------------------------------------------------------
			final KeyStroke keyStroke = MainWindow.getInstance().getKeyStroke(
					actionName);

			if (keyStroke != null) {

				final String text = KeyEvent.getKeyText(keyStroke.getKeyCode());

				final String modifiers = KeyEvent.getKeyModifiersText(keyStroke.getModifiers());

				shortcutText = modifiers + "+" + text;//$NON-NLS-1$
				setToolTipText(getToolTipText() + " (" + shortcutText + ")");//$NON-NLS-1$//$NON-NLS-2$
			}
		}

		return shortcutText;
	}

	/**
	 * Get tool tip of the button
	 * 
	 * @return Tool tip of the button
	 */
	@Override
	public String getToolTipText() {

		if (shortcutText == null) {
			getKey();
		}

		return super.getToolTipText();
	}

	/**
	 * Set states of the optics buttons loaded from the persistent object
	 */
	public void loadState() {
	}

	/**
	 * Save states of the optics from the persistent object
	 */
	public void saveState() {
	}

}
