/*
 * Keeps the light-controller connection in step with the page's enable checkbox: ticking it
 * registers the shared client, discards unsaved page edits and tests the connection in the
 * background, while unticking it unregisters.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.jdesktop.swingworker.SwingWorker;

final class EnableConnectionListener implements ItemListener {

    private LightControllerPage page;

    EnableConnectionListener(LightControllerPage page) {
        this.page = page;
    }

    public final void itemStateChanged(ItemEvent e) {

        // Reads the checkbox itself rather than the event's state change.
        boolean selected = this.page.enableBox.isSelected();

        if (selected) {
            MadrixClient.getInstance().register();

            this.page.discardChanges();
        }

        if (selected) {

            try {
                SwingWorker worker = new ConnectionTestWorker(this.page);
                worker.execute();
            } catch (Exception e2) {
                // If the worker cannot be created or started, the page reports no connection.
                this.page.statusArea.setText(this.page.resources.getString(
                        "setup/lightcontroller/label[@id='no_connection']/text"));
                // Unticking fires this listener again, which takes the unregister branch.
                this.page.enableBox.setSelected(false);
            }
        } else {
            MadrixClient.getInstance().unregister();
        }
    }
}
