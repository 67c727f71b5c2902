/*
 * Disposes the demo dialog when the user closes its window, which has the same effect as the
 * continue button's close.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DemoDialogWindowListener extends WindowAdapter {
  private DemoDialog demoDialog;

  DemoDialogWindowListener(DemoDialog demoDialog) {
    super();
    this.demoDialog = demoDialog;
  }

  public final void windowClosing(WindowEvent e) {
    demoDialog.dialog.dispose();
  }

}
