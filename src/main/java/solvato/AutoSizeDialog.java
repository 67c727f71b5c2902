package solvato;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public abstract class AutoSizeDialog extends JDialog {

	/**
	 * Class constructor
	 */
	public AutoSizeDialog() {
		super();
	}

	/**
	 * Class constructor
	 * 
	 * @param owner
	 *            Class owner frame
	 * @param title
	 *            Dialog title
	 */
	public AutoSizeDialog(final Frame owner, final String title) {
		super(owner, title);

	}

	/**
	 * Class constructor
	 * 
	 * @param owner
	 *            Class owner frame
	 */
	public AutoSizeDialog(final Frame owner) {
		super(owner);
	}

	/**
	 * Class constructor
	 * 
	 * @param owner
	 *            Class owner dialog
	 */
	public AutoSizeDialog(final Dialog owner) {
		super(owner);
	}

	/**
	 * Pack the dialog and force the original width
	 */
	public final void repackKeepingWidth() {

		final int width = getWidth();

		pack();

		setSize(
				width,
				getHeight());
	}
}
