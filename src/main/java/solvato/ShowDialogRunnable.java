/*
 * Makes the HiddenDialog instance visible when run; the listener argument is ignored.
 */
package solvato;

final class ShowDialogRunnable implements Runnable {
  ShowDialogRunnable(ContextMenuMouseListener manager) {
  }

  public final void run() {
    HiddenDialog.getInstance().setVisible(true);
  }
}
