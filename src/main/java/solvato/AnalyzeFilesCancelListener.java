/*
 * Cancel-button handler for the file-analysis dialog: each press calls the dialog's cancel, which
 * raises its cancel flag and closes the window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnalyzeFilesCancelListener implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        dialog.cancel();
    }

    AnalyzeFilesCancelListener(AnalyzeFilesDialog dialog)
    {
        this.dialog = dialog;
    }

    private AnalyzeFilesDialog dialog;
}
