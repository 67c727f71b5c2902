/*
 * Swing action that forwards every invocation to the options dialog's confirm method.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DialogAction extends AbstractAction
{
    private OptionsDialog dialog;


    DialogAction(final OptionsDialog dialog)
    {
        super();
        this.dialog = dialog;
    }


    public final void actionPerformed(final ActionEvent ae)
    {
        this.dialog.confirm();
    }
}
