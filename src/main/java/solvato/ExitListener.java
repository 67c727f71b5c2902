/*
 * Handles the close-program button on the valid card by asking the main frame to shut down.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener {
    ExitListener(ActivationDialog dialog) {
    }
    
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame.getInstance().requestShutdown(true);
    }
}
