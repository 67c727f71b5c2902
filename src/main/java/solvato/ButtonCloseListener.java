/*
 * Forwards a button's action event to the dialog's cancel method, so the button ends the dialog
 * along the same path that WindowCloseAdapter takes when its window is closed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonCloseListener
implements ActionListener
{

    //--- cons ---------------------------------------------------------------

    ButtonCloseListener(Id3TagAnalysisDialog dialog)
    {
        this.dialog = dialog;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        dialog.cancel();
    }

    //--- members ------------------------------------------------------------

    private Id3TagAnalysisDialog dialog;
}
