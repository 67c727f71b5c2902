/*
 * Asks the lighting client for its product name and version off the event thread, then reports the
 * result in the page's status area. The background step starts both requests before waiting on
 * either, so they can run side by side, and each get blocks until its answer arrives. If either
 * request fails, doInBackground throws before both fields are filled; they keep their empty
 * starting values, and done shows the no-connection text.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class ConnectionTestWorker extends SwingWorker {

    private String productName = "";
    private String versionName = "";
    private LightControllerPage page;

    ConnectionTestWorker(LightControllerPage page) {
        this.page = page;
    }

    protected final Object doInBackground() throws Exception {

        SwingWorker productWorker =
                MadrixClient.getInstance().sendCommand("GetProduct");
        SwingWorker versionWorker =
                MadrixClient.getInstance().sendCommand("GetVersion");

        productWorker.execute();
        versionWorker.execute();

        this.productName = ((String) productWorker.get());
        this.versionName = ((String) versionWorker.get());

        return null;
    }

    @Override
    protected final void done() {

        // Both names must be non-empty to count as connected. For example, a product "X" with an
        // empty version still shows the no-connection message.
        if (!this.productName.equals("") && !this.versionName.equals("")) {
            this.page.statusArea.setText(this.page.resources.
                    getString(
                            "setup/lightcontroller/label[@id='connected']/text") +
                    " " + this.productName + " " + this.versionName);
        } else {
            this.page.statusArea.setText(this.page.resources.getString(
                    "setup/lightcontroller/label[@id='no_connection']/text"));
        }
    }
}
