/*
 * Finishes showing the demo page once DemoPage2's worker fires "task_done". It shows "card1", then
 * resizes the dialog to its current width and the skin background height plus 47. For example, a
 * 393-pixel background gives 440.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;

final class TaskDoneListener3 implements PropertyChangeListener {
  private DemoDialog demoDialog;

  TaskDoneListener3(DemoDialog demoDialog) {
    this.demoDialog = demoDialog;
  }

  public final void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    if (propertyName.equals("task_done")) {
      // The card is shown before the try, so it appears even if the resize step fails.
      demoDialog.cardLayout.show(demoDialog.cardPanel, "card1");

      try {
        ImageIcon skin = ((SkinPanelUI) demoDialog.page.getUI()).getBackground();
        int height = skin.getIconHeight();
        demoDialog.resizeDialog(demoDialog.dialog.getWidth(), height + 47);
      } catch (Exception ex) {
      }
    }
  }
}
