/*
 * Treats closing the analysis window as a cancel, so the dialog's cancel flag is raised just as it
 * is by the Cancel button.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AnalyzeFilesWindowListener extends WindowAdapter
{
    @Override
    public final void windowClosing(WindowEvent e)
    {
        dialog.cancel();
    }

    AnalyzeFilesWindowListener(AnalyzeFilesDialog dialog)
    {
        this.dialog = dialog;
    }

    private AnalyzeFilesDialog dialog;
}
