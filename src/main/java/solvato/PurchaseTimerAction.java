/*
 * Requests shutdown with argument true from the main frame each time it fires; the stored dialog
 * is not used.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseTimerAction implements ActionListener {
  private DemoPurchaseDialog purchaseDialog;

  PurchaseTimerAction(DemoPurchaseDialog demoPurchaseDialog) {
    purchaseDialog = demoPurchaseDialog;
  }

  public final void actionPerformed(ActionEvent e) {
    MainFrame.getInstance().requestShutdown(true);
  }

}
