/*
 * Handles closing the disk-scan window like its Cancel button: the dialog's cancelled field is set
 * and the window disposed, so isCancelled then returns true.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class HardDiskScanWindowListener extends WindowAdapter
{
    @Override
    public final void windowClosing(WindowEvent e)
    {
        dialog.cancelled = true;
        dialog.dispose();
    }

    HardDiskScanWindowListener(HardDiskScanDialog dialog)
    {
        this.dialog = dialog;
    }

    private HardDiskScanDialog dialog;
}
