/*
 * Asks the main frame for a shutdown with argument true when the quit button fires; the stored
 * dialog reference is not used.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseCloseAction implements ActionListener {
  private DemoPurchaseDialog purchaseDialog;

  PurchaseCloseAction(DemoPurchaseDialog purchaseDialog) {
    this.purchaseDialog = purchaseDialog;
  }

  public final void actionPerformed(ActionEvent e) {
    MainFrame.getInstance().requestShutdown(true);
  }
}
