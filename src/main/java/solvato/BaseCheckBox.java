package solvato;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class BaseCheckBox extends JCheckBox {

	/** Shortcut key set to this component */
	private String key;

	/**
	 * Class constructor
	 */
	public BaseCheckBox() {
		super();

		UIManager.getColor("checkbox.bgc.on");
		UIManager.getColor("checkbox.fgc.on");
		UIManager.getColor("checkbox.fgc");
		UIManager.getColor("checkbox.bgc");
		UIManager.getColor("checkbox.fgc.focus");

		initComponent();
	}

	protected void initComponent() {
		setFocusable(false);

		// Left space between icon and text
		// -----------------------------------------------------------------------------
		setIconTextGap(5);

		setOpaque(false);
	}

	/**
	 * Class constructor
	 * 
	 * @param icon
	 *            Button icon
	 */
	public BaseCheckBox(final Icon icon) {
		super(icon);

		UIManager.getColor("checkbox.bgc.on");
		UIManager.getColor("checkbox.fgc.on");
		UIManager.getColor("checkbox.fgc");
		UIManager.getColor("checkbox.bgc");
		UIManager.getColor("checkbox.fgc.focus");

		initComponent();
	}

	/**
	 * Class constructor
	 * 
	 * @param action
	 *            Checkbox action
	 */
	public BaseCheckBox(final Action action) {
		super(action);

		UIManager.getColor("checkbox.bgc.on");
		UIManager.getColor("checkbox.fgc.on");
		UIManager.getColor("checkbox.fgc");
		UIManager.getColor("checkbox.bgc");
		UIManager.getColor("checkbox.fgc.focus");

		initComponent();
	}

	/**
	 * Class constructor
	 * 
	 * @param ToolTip
	 *            Button toolTip
	 */
	public BaseCheckBox(final String ToolTip) {
		super(ToolTip);

		UIManager.getColor("checkbox.bgc.on");
		UIManager.getColor("checkbox.fgc.on");
		UIManager.getColor("checkbox.fgc");
		UIManager.getColor("checkbox.bgc");
		UIManager.getColor("checkbox.fgc.focus");

		initComponent();
	}

	/**
	 * Class constructor
	 * 
	 * @param ToolTip
	 *            Button toolTip
	 * @param icon
	 *            Button icon
	 */
	public BaseCheckBox(final String ToolTip, final Icon icon) {
		super(ToolTip, icon);

		UIManager.getColor("checkbox.bgc.on");
		UIManager.getColor("checkbox.fgc.on");
		UIManager.getColor("checkbox.fgc");
		UIManager.getColor("checkbox.bgc");
		UIManager.getColor("checkbox.fgc.focus");

		initComponent();
	}

	/**
	 * Class constructor
	 * 
	 * @param icon
	 *            Button icon
	 * @param selected
	 *            Button selected
	 */
	public BaseCheckBox(final Icon icon, final boolean selected) {
		super(icon, selected);

		UIManager.getColor("checkbox.bgc.on");
		UIManager.getColor("checkbox.fgc.on");
		UIManager.getColor("checkbox.fgc");
		UIManager.getColor("checkbox.bgc");
		UIManager.getColor("checkbox.fgc.focus");

		initComponent();
	}

	/**
	 * Class constructor
	 * 
	 * @param ToolTip
	 *            Button toolTip
	 * @param selected
	 *            Button selected
	 */
	public BaseCheckBox(final String ToolTip, final boolean selected) {
		super(ToolTip, selected);

		UIManager.getColor("checkbox.bgc.on");
		UIManager.getColor("checkbox.fgc.on");
		UIManager.getColor("checkbox.fgc");
		UIManager.getColor("checkbox.bgc");
		UIManager.getColor("checkbox.fgc.focus");

		initComponent();
	}

	/**
	 * Class constructor
	 * 
	 * @param ToolTip
	 *            Button toolTip
	 * @param icon
	 *            Button icon
	 * @param selected
	 *            Button selected
	 */
	public BaseCheckBox(final String ToolTip, final Icon icon, final boolean selected) {
		super(ToolTip, icon, selected);

		UIManager.getColor("checkbox.bgc.on");
		UIManager.getColor("checkbox.fgc.on");
		UIManager.getColor("checkbox.fgc");
		UIManager.getColor("checkbox.bgc");
		UIManager.getColor("checkbox.fgc.focus");

		initComponent();
	}

	@Override
	protected void paintComponent(final Graphics g) {

		final Graphics2D g2d = (Graphics2D) g;

		if (UIManager.getBoolean("um.antialiased")) {
			// Use default settings
			g2d.addRenderingHints(RenderingSettings.hints);
		}

		super.paintComponent(g2d);
	}

	/**
	 * Sets the tooltip for the component with smart tooltip word-wrap
	 */
	@Override
	public void setToolTipText(final String text) {

		final FontMetrics fm = getFontMetrics(getFont());

		if (SwingUtilities.computeStringWidth(fm, text) > 300) {

			super.setToolTipText("<html><div style=\"margin:3px;width:300px;\">" + text + "</div></html>");//$NON-NLS-1$//$NON-NLS-2$

		} else {
			super.setToolTipText(text);
		}
	}

	public String getKey() {
		return key;
	}

	/**
	 * Set shortcut key to this component, this is used to binding keyboard keys to reactive actions defined
	 * by the user
	 * 
	 * @param key
	 *            Shortcut key used to get keystroke from UM inspector, the same used in MIDI mapping
	 */
	public void setKey(final String key) {
		this.key = key;
	}

	/**
	 * Set border color for the components calling their setBorderColor(Color c)
	 * 
	 * @param borderColor
	 *            New color to apply
	 */
	public void setBorderColor(final Color borderColor) {
	}

	/**
	 * Set background color to the components calling their setBackgroundColor(Color c)
	 * 
	 * @param backgroundColor
	 *            New color to apply
	 */
	public void setBackgroundColor(final Color backGroundColor) {

	}

	/**
	 * Set foreground color to the components calling their setForegroundColor(Color c)
	 * 
	 * @param foregroundColor
	 *            New color to apply
	 */
	public void setForegroundColor(final Color foregroundColor) {

	}

	/**
	 * Set selected color to the components calling their setSelectedColor(Color c)
	 * 
	 * @param selectedColor
	 *            New color to apply
	 */
	public void setSelectedColor(final Color selectedColor) {
	}

	/**
	 * Set focused color to the components calling their setFocusColor(Color c)
	 * 
	 * @param focusColor
	 *            New color to apply
	 */
	public void setFocusColor(final Color focusColor) {
	}

	/**
	 * Skin colours (SkinBinder.applyTextStyle): the normal colours are the foreground and background colours,
	 * the selected background is the selected colour.
	 */
	public void setNormalForeground(final Color color) {
		setForegroundColor(color);
	}

	public void setNormalBackground(final Color color) {
		setBackgroundColor(color);
	}

	public void setSelectedForeground(final Color color) {
	}

	public void setSelectedBackground(final Color color) {
		setSelectedColor(color);
	}

	/**
	 * Set states of the optics buttons loaded from the persistent object
	 */
	public void loadState() {

		// do nothing
	}

	/**
	 * Save states of the optics from the persistent object
	 */
	public void saveState() {

		// do nothing
	}

}
