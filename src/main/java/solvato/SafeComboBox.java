/*
 * Provides a JComboBox variant whose constructors each run the initialize hook after the
 * superclass is built, whose painting adds the shared rendering hints when the UIManager flag
 * "um.antialiased" is true, and whose setSelectedIndex ignores indexes at or past the item count.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;

public class SafeComboBox extends JComboBox {

	/**
	 * @see javax.swing.JComboBox#JComboBox()
	 */
	public SafeComboBox() {
		super();
		initialize();
	}

	/**
	 * @see javax.swing.JComboBox#JComboBox(Vector items)
	 */
	public SafeComboBox(final Vector<?> items) {
		super(items);
		initialize();
	}

	/**
	 * @see javax.swing.JComboBox#JComboBox(Object[])
	 */
	public SafeComboBox(final Object[] items) {
		super(items);
		initialize();
	}

	/**
	 * @see javax.swing.JComboBox#JComboBox(ComboBoxModel)
	 */
	public SafeComboBox(final ComboBoxModel aModel) {
		super(aModel);
		initialize();
	}

	/**
	 * Initialization hook, called from every constructor
	 */
	public void initialize() {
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
	 * Ignores indexes beyond the item count
	 */
	@Override
	public void setSelectedIndex(final int index) {
		// With three items, index 3 is dropped and the current selection stays; negative values
		// still reach JComboBox.
		if (index < getItemCount()) {
			super.setSelectedIndex(index);
		}
	}

}
