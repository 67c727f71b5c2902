package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Generic action that dispatches a key to the parent of the target component
 */
final class KeyDispatchAction extends AbstractAction {
  // Instance variables
  private JComponent target;
  private int keyCode;

  /**
   * Object constructor with target component and key to be dispatched
   *
   * @param target  target component for key event
   * @param keyCode key event code to be dispatched
   */
  public KeyDispatchAction(JComponent target, int keyCode) {
    this.target = target;
    this.keyCode = keyCode;
  }

  /**
   * Event handler to dispatch key event to receiving component
   */
  public final void actionPerformed(ActionEvent event) {
    target.getParent().dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode));
  }
}
