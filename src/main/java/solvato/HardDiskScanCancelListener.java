/*
 * Cancel-button handler for the disk-scan dialog: it sets the dialog's package-visible cancelled
 * field directly and closes the window, so scan code polling isCancelled sees it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HardDiskScanCancelListener implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        dialog.cancelled = true;
        dialog.dispose();
    }

    HardDiskScanCancelListener(HardDiskScanDialog dialog)
    {
        this.dialog = dialog;
    }

    private HardDiskScanDialog dialog;
}
