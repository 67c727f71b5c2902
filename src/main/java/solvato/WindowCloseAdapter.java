/*
 * Window listener that sends a closing request to the dialog's cancel method, giving the window's
 * close control the same effect as ButtonCloseListener's button.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter
    extends WindowAdapter
{

    //--- cons ---------------------------------------------------------------

    WindowCloseAdapter(Id3TagAnalysisDialog dialog)
    {
        this.dialog = dialog;
    }

    //--- public -------------------------------------------------------------

    @Override
    public final void windowClosing(WindowEvent e)
    {
        dialog.cancel();
    }

    //--- members ------------------------------------------------------------

    private Id3TagAnalysisDialog dialog;
}
