/*
 * Action listener that saves the options dialog's settings and then disposes its window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener
{
    private OptionsDialog dialog;


    CloseDialogListener(final OptionsDialog dialog)
    {
        this.dialog = dialog;
    }


    public final void actionPerformed(final ActionEvent ae)
    {
        // Saving comes first, so the window closes only after its settings are written.
        OptionsDialog.saveSettings(this.dialog, null);
        this.dialog.window.dispose();
    }
}
