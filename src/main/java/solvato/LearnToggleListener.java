/*
 * Attaches the page's shared key-capture listener while the learn button is selected and detaches
 * it when the button is deselected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LearnToggleListener implements ItemListener {

    private KeymapSetupPage page;


    LearnToggleListener(KeymapSetupPage page) {

        this.page = page;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {

        // The listener is attached to the page, the button and the table, so a key release is
        // captured whichever of them receives it. The deselect branch removes the same instance
        // from all three.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            this.page.addKeyListener(this.page.keyCaptureListener);
            this.page.learnButton.addKeyListener(this.page.keyCaptureListener);
            this.page.keyTable.addKeyListener(this.page.keyCaptureListener);
        } else {
            this.page.removeKeyListener(this.page.keyCaptureListener);
            this.page.learnButton.removeKeyListener(page.keyCaptureListener);
            this.page.keyTable.removeKeyListener(this.page.keyCaptureListener);
        }
    }
}
