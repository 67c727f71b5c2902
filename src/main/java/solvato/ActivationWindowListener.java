package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * shuts the program down or closes the activation dialog when people close its window
 */
final class ActivationWindowListener extends WindowAdapter {
    private ActivationDialog dialog;
    
    ActivationWindowListener(ActivationDialog activationDialog) {
        dialog = activationDialog;
    }
    
    @Override
    public final void windowClosing(WindowEvent event) {
        if (dialog.exitOnClose) {
            MainFrame.getInstance().requestShutdown(true);
        } else {
            dialog.showLicenceInfo();
            dialog.dispose();
        }
    }
}
