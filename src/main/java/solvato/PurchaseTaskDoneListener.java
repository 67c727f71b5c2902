/*
 * Finishes showing the purchase page once its worker fires a "task_done" property change. It shows
 * card "card1", then sets the dialog height to the skin's background image height plus 47 and
 * keeps the width. For example, a 393-pixel background gives a 440-pixel dialog.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;

final class PurchaseTaskDoneListener implements PropertyChangeListener {
  private DemoPurchaseDialog purchaseDialog;

  PurchaseTaskDoneListener(DemoPurchaseDialog purchaseDialog) {
    this.purchaseDialog = purchaseDialog;
  }

  public final void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    if (propertyName.equals("task_done")) {
      // Showing the card comes before the try, so the page appears even when resizing fails.
      purchaseDialog.cardLayout.show(purchaseDialog.cardPanel, "card1");

      try {
        ImageIcon skin = ((SkinPanelUI) purchaseDialog.page.getUI()).getBackground();
        int height = skin.getIconHeight();
        purchaseDialog.resizeDialog(purchaseDialog.dialog.getWidth(), height + 47);
      } catch (Exception ex) {
      }
    }
  }
}
