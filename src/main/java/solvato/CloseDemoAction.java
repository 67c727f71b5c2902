/*
 * Closes the demo dialog when the continue button fires, by calling DemoDialog.close, which
 * disposes its JDialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDemoAction implements ActionListener {
  private DemoDialog demoDialog;

  CloseDemoAction(DemoDialog demoDialog) {
    this.demoDialog = demoDialog;
  }

  public final void actionPerformed(ActionEvent e) {
    demoDialog.close();
  }
}
