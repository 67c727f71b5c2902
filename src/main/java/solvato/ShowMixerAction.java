/*
 * Key action that switches the main window's main panel to the mixer view.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Show the mixer.
 */
public final class ShowMixerAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ShowMixerAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Frame and panel are fetched on each call, so the current main panel is always the one
        // switched.
        MainFrame.getInstance().getMainPanel().showMixer();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
