package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTextField;

/**
 * Focuses the dialog's initial component when the window is activated.
 */
final class FocusOnActivateListener extends WindowAdapter
{
    private OptionsDialog dialog;


    FocusOnActivateListener(final OptionsDialog dialog)
    {
        super();
        this.dialog = dialog;
    }


    public final void windowActivated(final WindowEvent we)
    {
        // Set focus to initial focus gadget, if nothing is focused already
        if(this.dialog.focusComponent == null)
            this.dialog.focusComponent = this.dialog.initialFocus;

        this.dialog.focusComponent.requestFocus();

        // Mark entire text for text boxes
        if(this.dialog.focusComponent instanceof JTextField)
            this.dialog.focusComponent.selectAll();

        // Select default button (root pane might be null at the beginning)
        if(this.dialog.window.getRootPane() != null)
            this.dialog.window.getRootPane().setDefaultButton(this.dialog.defaultButton);
    }
}
