/*
 * Handles the free button on the purchase page. It builds a confirmation from the dialog's
 * resource texts, opens a fixed web address when WindowUtils.showOptionDialog returns 0, and then
 * always requests shutdown.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

final class PurchaseFreeAction implements ActionListener {
  private DemoPurchaseDialog purchaseDialog;

  PurchaseFreeAction(DemoPurchaseDialog purchaseDialog) {
    this.purchaseDialog = purchaseDialog;
  }

  public final void actionPerformed(ActionEvent e) {
    int navID = 0;
    String buttonStr =
        purchaseDialog.resources
            .getText("registration/card[@id='card1']/button[@id='use_free_edition']/text");
    String messageStr =
        purchaseDialog.resources.getText("activation/messages/message[@id='open_website']");

    navID = WindowUtils.showOptionDialog(purchaseDialog.dialog, messageStr, buttonStr, 0);

    // Any return value other than 0 skips the browser but still reaches the shutdown below.
    if (navID == 0) {

      try {
        BrowserLauncher.open(new URL(
            "http://www.vendor.example/index.php?c=Y29tbXVuaXR5&c2=ZnJlZXJlZw=="));
      } catch (MalformedURLException e1) {
        DemoPurchaseDialog.LOGGER.log(Level.WARNING, "", e1);
      }
    }

    // This runs after the browser call returns or the error is logged, whatever the user chose.
    MainFrame.getInstance().requestShutdown(true);
  }
}
