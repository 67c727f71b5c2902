/*
 * Reacts only to the card worker's "task_done" property: it shows card1 and resizes the dialog,
 * keeping its width and setting its height 47 px above the card skin's background height, so a 260
 * px image gives 307. Any failure, such as a card without a SkinPanelUI, is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener5 implements PropertyChangeListener {
	
	private DemoDialog2 demoDialog;
	
	TaskDoneListener5(DemoDialog2 demoDialog) {
		this.demoDialog = demoDialog;
	}
	
    public final void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("task_done")) {

        	demoDialog.cardLayout.show(demoDialog.cardPanel, "card1");
        	
			try {
				SkinPanelUI ui = (SkinPanelUI) demoDialog.cardContent.getUI();
				
				int cardheight = ui.getBackground().getIconHeight();
				
				demoDialog.resizeDialog(demoDialog.dialog.getWidth(), cardheight+47);
				
			} catch (Exception ex) {}
        }
    }
}
