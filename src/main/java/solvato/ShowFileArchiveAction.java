/*
 * Key action that switches the main window's main panel to the file archive view.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Show the file archive.
 */
public final class ShowFileArchiveAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ShowFileArchiveAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // The main frame and panel are looked up on every call rather than stored, so the action
        // follows whatever panel the frame holds at that moment.
        MainFrame.getInstance().getMainPanel().showFileArchive();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
