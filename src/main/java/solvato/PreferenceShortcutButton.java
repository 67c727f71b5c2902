package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;

public class PreferenceShortcutButton extends BaseToggleButton implements
		NamedControl {

	/** Text key sequences from inspector */
	private String shortcutText;

	/** Shortcut action to bind */
	protected String actionName;

	/** Preferences */
	protected SystemPreferences preferences;

	/** Show the shortcut hint */
	private boolean showShortcut = true;

	private Color backgroundColor;
	private Color focusColor;
	private Color foregroundColor;
	private Color borderColor;
	private Color selectedColor;

	/**
	 * Class constructor
	 */
	public PreferenceShortcutButton() {
		super();

		this.backgroundColor = Theme.BACKGROUND_COLOR;
		this.focusColor = Theme.FOCUS_COLOR;
		this.foregroundColor = Theme.FOREGROUND_COLOR;
		this.borderColor = Theme.BORDER_COLOR;
		this.selectedColor = Theme.SELECTED_COLOR;

		// The preferences instance is taken once at construction and used by loadState and
		// saveState.
		preferences = SystemPreferences
				.getInstance();

	}

	/**
	 * Class constructor
	 * 
	 * @param ToolTip
	 *            Button toolTip
	 */
	public PreferenceShortcutButton(final String ToolTip) {

		super(ToolTip);

		this.backgroundColor = Theme.BACKGROUND_COLOR;
		this.focusColor = Theme.FOCUS_COLOR;
		this.foregroundColor = Theme.FOREGROUND_COLOR;
		this.borderColor = Theme.BORDER_COLOR;
		this.selectedColor = Theme.SELECTED_COLOR;

		preferences = SystemPreferences
				.getInstance();
	}

	/**
	 * Returns the cached shortcut text, rebuilding it when nothing is cached or the global refresh
	 * flag is set, e.g. "Ctrl" and "S" give "Ctrl+S". Requires actionName to be set.
	 */
	public final String getKey() {

		if ((shortcutText == null) || SystemPreferences.isRefreshShortcuts()) {

			// Get key sequences from inspector
			// ----------------------------------------------------------------------
			final KeyStroke keyStroke = MainWindow.getInstance().getKeyStroke(
					actionName);

			// With no keystroke bound to the action, the previous text is kept, and it stays null
			// if none was ever built.
			if (keyStroke != null) {

				final String text = KeyEvent.getKeyText(keyStroke.getKeyCode());
				final String modifiers = KeyEvent.getKeyModifiersText(keyStroke.getModifiers());

				shortcutText = modifiers + "+" + text;//$NON-NLS-1$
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
		if (showShortcut) {
			// The cache is filled only when empty; a cached text is not rebuilt here even if the
			// refresh flag is set.
			if (shortcutText == null) {
				getKey();
			}

			return super.getToolTipText() + " (" + shortcutText + ")";//$NON-NLS-1$//$NON-NLS-2$
		} else {
			return super.getToolTipText();
		}
	}

	/**
	 * Get the border color used by the component
	 * 
	 * @return the border color used by the component
	 */
	@Override
	public final Color getBorderColor() {
		return borderColor;
	}

	/**
	 * Set the border color used by the component
	 * 
	 * @param borderColor
	 *            New border color
	 */
	@Override
	public final void setBorderColor(final Color borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * Get the background's component color
	 * 
	 * @return Background's component color
	 */
	@Override
	public final Color getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Set the background's component color
	 * 
	 * @param backgroundColor
	 *            New background's component color
	 */
	@Override
	public final void setBackgroundColor(final Color backgroundColor) {
		this.backgroundColor = backgroundColor;

	}

	/**
	 * Get foreground's component color
	 * 
	 * @return foreground's component color
	 */
	@Override
	public final Color getForegroundColor() {
		return foregroundColor;
	}

	/**
	 * Set the foreground's component color
	 * 
	 * @param foregroundColor
	 *            New foreground's component color
	 */
	@Override
	public final void setForegroundColor(final Color foregroundColor) {
		this.foregroundColor = foregroundColor;

	}

	/**
	 * Get the selected state's component color
	 * 
	 * @return the selected state's component color
	 */
	@Override
	public final Color getSelectedColor() {
		return selectedColor;
	}

	/**
	 * Set the selected state's component color
	 * 
	 * @param selectedColor
	 *            New selected state's component color
	 */
	@Override
	public final void setSelectedColor(final Color selectedColor) {
		this.selectedColor = selectedColor;
	}

	/**
	 * Get the focused state's component color
	 * 
	 * @return The focused state's component color
	 */
	@Override
	public final Color getFocusColor() {
		return focusColor;
	}

	/**
	 * Set the focused state's component color
	 * 
	 * @param focusColor
	 *            The focused state's component color
	 */
	@Override
	public final void setFocusColor(final Color focusColor) {
		this.focusColor = focusColor;
	}

	/**
	 * Hide shortcut tooltip
	 * 
	 * @param hide
	 *            Ignored, the shortcut tooltip is always hidden
	 */
	public final void hideShortcutHint(final boolean hide) {
		// No method here sets the flag back to true, so the hint cannot be shown again once
		// hidden.
		showShortcut = false;
	}

	/**
	 * Set states of the optics buttons loaded from the persistent object
	 */
	public void loadState() {

		// The selection state is stored per action name, so buttons that share an action name
		// share one saved state.
		setSelected(preferences.isButtonSelected(actionName));
	}

	/**
	 * Save states of the optics from the persistent object
	 */
	public void saveState() {

		preferences.setButtonSelected(
				actionName,
				isSelected());
	}

	/**
	 * Only delegates to the superclass; the public override lets callers outside the hierarchy
	 * pass mouse events in.
	 */
	@Override
	public void processMouseEvent(final MouseEvent e) {
		super.processMouseEvent(e);
	}
}
