/*
 * Closing the purchase dialog's window calls requestShutdown(true) on the main frame, the same
 * call made by PurchaseCloseAction and PurchaseTimerAction.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DemoPurchaseWindowListener extends WindowAdapter {
  private DemoPurchaseDialog purchaseDialog;

  DemoPurchaseWindowListener(DemoPurchaseDialog purchaseDialog) {
    super();
    this.purchaseDialog = purchaseDialog;
  }

  public final void windowClosing(WindowEvent e) {
    MainFrame.getInstance().requestShutdown(true);
  }

}
