/*
 * Handles the buy button on the demo dialog's page. It builds a confirmation from two texts in the
 * dialog's resources and shows it with WindowUtils.showOptionDialog. It opens a fixed web address
 * in the browser only when that call returns 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

final class BuyDemoAction implements ActionListener {
  private DemoDialog demoDialog;


  BuyDemoAction(DemoDialog demoDialog) {
    this.demoDialog = demoDialog;
  }

  public final void actionPerformed(ActionEvent e) {
    int navID = 0;
    String buttonStr =
        demoDialog.resources
            .getText("registration/card[@id='card1']/button[@id='purchase']/text");
    String messageStr =
        demoDialog.resources.getText("activation/messages/message[@id='open_website']");

    navID = WindowUtils.showOptionDialog(demoDialog.dialog, messageStr, buttonStr, 0);

    // Any other return value skips the browser, and the demo dialog stays open in both cases.
    if (navID == 0) {

      try {
        BrowserLauncher.open(new URL("http://www.vendor.example/index.php?c=cHVyY2hhc2U="));
      } catch (MalformedURLException e1) {
        // The address is a constant, so this branch only logs the exception at WARNING with an
        // empty message.
        DemoDialog.LOGGER.log(Level.WARNING, "", e1);
      }
    }
  }
}
