/*
 * Cancel-button handler for the tag-reload dialog: each press calls the dialog's cancel, which
 * marks it cancelled and closes it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadTagsCancelListener implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        dialog.cancel();
    }

    ReloadTagsCancelListener(ReloadTagsDialog dialog)
    {
        this.dialog = dialog;
    }

    private ReloadTagsDialog dialog;
}
