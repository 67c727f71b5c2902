package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * The toggle button twin of {@link BaseCheckBox}: a toggle button with the colour API of the
 * skinned buttons. It shows its normal colours when unselected and its selected colours when
 * selected.
 */
public class BaseToggleButton extends JToggleButton {

	private Color normalBackground;
	private Color normalForeground;
	private Color selectedBackground;
	private Color selectedForeground;
	private Color borderColor;
	private Color focusColor;

	/**
	 * Class constructor
	 */
	public BaseToggleButton() {
		super();
	}

	/**
	 * Class constructor
	 *
	 * @param text
	 *            Button text
	 */
	public BaseToggleButton(final String text) {
		super(text);
	}

	@Override
	protected void paintComponent(final Graphics g) {
		final Graphics2D g2d = (Graphics2D) g;

		if (UIManager.getBoolean("um.antialiased")) {
			g2d.addRenderingHints(RenderingSettings.hints);
		}

		super.paintComponent(g2d);
	}

	/**
	 * Made public: the pad and slot actions press and release the button by hand.
	 */
	@Override
	public void processMouseEvent(final MouseEvent e) {
		super.processMouseEvent(e);
	}

	@Override
	protected void fireItemStateChanged(final ItemEvent event) {
		super.fireItemStateChanged(event);
		applyStateColors();
	}

	public final void setNormalBackground(final Color color) {
		this.normalBackground = color;
		applyStateColors();
	}

	public final void setNormalForeground(final Color color) {
		this.normalForeground = color;
		applyStateColors();
	}

	public final void setSelectedBackground(final Color color) {
		this.selectedBackground = color;
		applyStateColors();
	}

	public final void setSelectedForeground(final Color color) {
		this.selectedForeground = color;
		applyStateColors();
	}

	/**
	 * Shows the colours of the current selection state.
	 */
	private void applyStateColors() {
		Color background = isSelected() ? selectedBackground : normalBackground;
		Color foreground = isSelected() ? selectedForeground : normalForeground;
		if (background != null) {
			setBackground(background);
		}
		if (foreground != null) {
			setForeground(foreground);
		}
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(final Color borderColor) {
		this.borderColor = borderColor;
	}

	public Color getBackgroundColor() {
		return normalBackground;
	}

	public void setBackgroundColor(final Color backgroundColor) {
		setNormalBackground(backgroundColor);
	}

	public Color getForegroundColor() {
		return normalForeground;
	}

	public void setForegroundColor(final Color foregroundColor) {
		setNormalForeground(foregroundColor);
	}

	public Color getSelectedColor() {
		return selectedBackground;
	}

	public void setSelectedColor(final Color selectedColor) {
		setSelectedBackground(selectedColor);
	}

	public Color getFocusColor() {
		return focusColor;
	}

	public void setFocusColor(final Color focusColor) {
		this.focusColor = focusColor;
	}
}
