package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

/**
 * Action listener for "Purchase" button
 */
final class PurchaseListener implements ActionListener {
  // Instance variables
  private ActivationDialog dialog;

  /**
   * Object construction with the owning ActivationDialog
   *
   * @param dialog owning ActivationDialog
   */
  PurchaseListener(ActivationDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Event handler for purchase button
   */
  public final void actionPerformed(ActionEvent event) {
    // Ask to open browser at purchase page
    String title = dialog.config.getComponent("activation/jdialog[@id='activation']/jbutton[@id='purchase']").getText();
    String warning = dialog.config.getString("activation/messages/message[@id='open_website']");
    int result;

    if ((result = WindowUtils.showConfirmDialog(ActivationDialog.instance, warning, title, 0)) == 0) {
      // Open default browser
      try {
        BrowserLauncher.open(new URL("http://www.dj-software.example/index.php?c=cHVyY2hhc2U=&uma=4"));
      } catch (MalformedURLException mue) {
        dialog.logger.log(Level.WARNING, "", mue);
      }
    }
  }
}
