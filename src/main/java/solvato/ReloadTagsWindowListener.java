/*
 * Treats closing the tag-reload window as a cancel, so the dialog is marked cancelled just as it
 * is by its Cancel button.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ReloadTagsWindowListener extends WindowAdapter
{
    @Override
    public final void windowClosing(WindowEvent e)
    {
        dialog.cancel();
    }

    ReloadTagsWindowListener(ReloadTagsDialog dialog)
    {
        this.dialog = dialog;
    }

    private ReloadTagsDialog dialog;
}
