/*
 * Action that calls the crossfade panel's left service through the MixerRoot singleton each time
 * it fires, reading no player state.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Trigger the left service of the crossfade panel.
 */
public final class ServiceLAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ServiceLAction(PlayerActionMap owner)
    {
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        MixerRoot.getInstance().getCrossfadePanel().serviceLeft();
    }

}
