/*
 * Action that calls the crossfade panel's full service through the MixerRoot singleton each time
 * it fires, reading no player state.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Trigger the full service of the crossfade panel.
 */
public final class ServiceFAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ServiceFAction(PlayerActionMap owner)
    {
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        MixerRoot.getInstance().getCrossfadePanel().serviceFull();
    }

}
