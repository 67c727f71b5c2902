package solvato;

import java.awt.Frame;

public abstract class BaseDialog extends AutoSizeDialog {

	public BaseDialog() {
		super();
	}

	public BaseDialog(final Frame owner) {
		super(owner);
	}

	/**
	 * Sizes the dialog to its content.
	 */
	public final void layoutDialog() {
		pack();
	}
}
