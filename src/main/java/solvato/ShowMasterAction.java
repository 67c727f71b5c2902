/*
 * Key action that switches the main window's main panel to the master effects view.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Show the master effects.
 */
public final class ShowMasterAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ShowMasterAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Frame and panel are fetched on each call, so the current main panel is always the one
        // switched.
        MainFrame.getInstance().getMainPanel().showMasterEffects();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
