/*
 * Connects the import monitor's cancel button to its cancel method, which stops the worker and
 * closes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelImportListener implements ActionListener {

    private ImportMonitorDialog monitor;
    
    CancelImportListener(ImportMonitorDialog monitor){
        this.monitor = monitor;
    }
            
    public final void actionPerformed(ActionEvent arg0) {
        monitor.cancel();
    }

}
