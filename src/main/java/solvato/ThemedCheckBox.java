package solvato;

import java.awt.Color;

/**
 * This class is used to create a checkbox button using the themed checkbox UI
 */
public class ThemedCheckBox extends BaseCheckBox implements NamedControl {

	/** Shortcut key set to this component */
	private String key;

	/**
	 * Class constructor
	 */
	public ThemedCheckBox() {
		super();

		// Theme colors are read but not applied here
		Color backgroundColor = Theme.BACKGROUND_COLOR;
		Color focusColor = Theme.FOCUS_COLOR;
		Color foregroundColor = Theme.FOREGROUND_COLOR;
		Color borderColor = Theme.BORDER_COLOR;
		Color selectedColor = Theme.SELECTED_COLOR;

		initComponent();
	}

	/**
	 * Class constructor
	 * 
	 * @param ToolTip
	 *            Button tool tip text
	 */
	public ThemedCheckBox(final String ToolTip) {
		super(ToolTip);

		// Theme colors are read but not applied here
		Color backgroundColor = Theme.BACKGROUND_COLOR;
		Color focusColor = Theme.FOCUS_COLOR;
		Color foregroundColor = Theme.FOREGROUND_COLOR;
		Color borderColor = Theme.BORDER_COLOR;
		Color selectedColor = Theme.SELECTED_COLOR;

		initComponent();
	}

	/**
	 * Initialize the button
	 */
	@Override
	protected final void initComponent() {
		setFocusable(false);

		// Left space between icon and text
		// -----------------------------------------------------------------------------
		setIconTextGap(5);

		setUI(new ThemedCheckBoxUI());
	}

	@Override
	public final String getKey() {
		return key;
	}

	/**
	 * Set shortcut key to this component, this is used to binding keyboard keys to reactive actions defined
	 * by the user
	 * 
	 * @param key
	 *            Shortcut key used to get keystroke from UM inspector, the same used in MIDI mapping
	 */
	@Override
	public final void setKey(final String key) {
		this.key = key;
	}

	/**
	 * Set border color for the components calling their setBorderColor(Color c)
	 * 
	 * @param borderColor
	 *            New color to apply
	 */
	@Override
	public final void setBorderColor(final Color borderColor) {
	}

	/**
	 * Set background color to the components calling their setBackgroundColor(Color c)
	 * 
	 * @param backgroundColor
	 *            New color to apply
	 */
	@Override
	public final void setBackgroundColor(final Color backGroundColor) {
	}

	/**
	 * Set foreground color to the components calling their setForegroundColor(Color c)
	 * 
	 * @param foregroundColor
	 *            New color to apply
	 */
	@Override
	public final void setForegroundColor(final Color foregroundColor) {
	}

	/**
	 * Set selected color to the components calling their setSelectedColor(Color c)
	 * 
	 * @param selectedColor
	 *            New color to apply
	 */
	@Override
	public final void setSelectedColor(final Color selectedColor) {
	}

	/**
	 * Set focused color to the components calling their setFocusColor(Color c)
	 * 
	 * @param focusColor
	 *            New color to apply
	 */
	@Override
	public final void setFocusColor(final Color focusColor) {
	}

	/**
	 * Set states of the optics buttons loaded from the persistent object
	 */
	@Override
	public final void loadState() {

	}

	/**
	 * Save states of the optics from the persistent object
	 */
	@Override
	public final void saveState() {

		// do nothing
	}

}
