package solvato;

import javax.swing.AbstractAction;

/**
 * Keyboard action that plays a sampler pad by sending it a mouse press or release;
 * keyEventId says on which key event it is bound (KeyEvent.KEY_PRESSED or KEY_RELEASED).
 */
public abstract class MouseButtonActionBase extends AbstractAction {

	protected final int keyEventId;

	public MouseButtonActionBase(int keyEventId) {
		this.keyEventId = keyEventId;
	}

}
