/*
 * Action that asks the MainFrame singleton to minimize itself to the tray each time it fires,
 * reading no player state.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Minimize the main frame to the tray.
 */
public final class TriggerKServiceAction
    extends AbstractAction
{


    //--- cons ---------------------------------------------------------------

    public TriggerKServiceAction(PlayerActionMap owner)
    {
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        MainFrame.getInstance().minimizeToTray();
    }
}
