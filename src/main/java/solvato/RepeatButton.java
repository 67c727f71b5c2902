package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * This class maintains a timer to fire ActionEvent when the button is pressed
 * repeatedly. This is designed such that when the RepeatButton is released, it
 * will stop firing the event.
 */
public class RepeatButton extends JButton implements MouseListener {

	private Timer repeatTimer = null;
	private int initialDelay = 500;
	private int repeatDelay = 120;
	boolean rightButton;

	/**
	 * Class constructor
	 */
	public RepeatButton() {
		super();

        setFocusable(false);
	}

	/**
	 * Create a button with the characteristics of the Action supplied.
	 * 
	 * @param a
	 *            a supplied action
	 */
	public RepeatButton(final Action a) {
		super(a);
	}

	public RepeatButton(final String text) {
		super(text);
	}

	public RepeatButton(final Icon icon) {
		super(icon);
	}

	public RepeatButton(final String text, final Icon icon) {
		super(text, icon);
	}

	public void mouseClicked(final MouseEvent evt) {
	}

	public void mousePressed(final MouseEvent evt) {
		rightButton = SwingUtilities.isRightMouseButton(evt);
		repeatTimer.start();

	}

	public void mouseReleased(final MouseEvent evt) {
		repeatTimer.stop();
	}

	public void mouseEntered(final MouseEvent e) {
	}

	public void mouseExited(final MouseEvent e) {
	}

	@Override
	protected void paintComponent(final Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		if (UIManager.getBoolean("um.antialiased")) {
			g2d.addRenderingHints(RenderingSettings.hints);
		}
		super.paintComponent(g2d);
	}

	/**
	 * Overridden so that RepeatButtonListener, in this package, can fire events
	 */
	@Override
	protected void fireActionPerformed(final ActionEvent event) {
		super.fireActionPerformed(event);
	}

	/**
	 * Enable the RepeatButton to fire ActionEvents repeatedly while the button
	 * is pressed. The timer starts as soon as the button is pressed, after an
	 * initial delay of 500 mSecs, and then fires every 120 mSecs.
	 */
	public final void enableRepeat(final boolean doRepeat) {
		if (repeatTimer == null) {
			repeatTimer = new Timer(repeatDelay, new RepeatButtonListener(this));
			repeatTimer.setInitialDelay(initialDelay);
		}
		this.addMouseListener(this);
	}
}
