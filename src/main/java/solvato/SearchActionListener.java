/*
 * Action listener that runs the options dialog's search on each action event it receives.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchActionListener implements ActionListener
{
    private OptionsDialog dialog;


    SearchActionListener(final OptionsDialog dialog)
    {
        this.dialog = dialog;
    }


    public final void actionPerformed(final ActionEvent ae)
    {
        this.dialog.search();
    }
}
