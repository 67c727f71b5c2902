/*
 * An action that, when performed, asks the main frame to show its mini mode window.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switch to the mini mode window.
 */
public final class SwitchToMiniModeAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public SwitchToMiniModeAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // The event is ignored, and the call is static, so it does not depend on which action map
        // created this action.
        MainFrame.showMiniMode();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
