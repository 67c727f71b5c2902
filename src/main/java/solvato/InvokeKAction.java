/*
 * Action that tells the player panel held by its PlayerActionMap to load the selected track,
 * fetching the panel from the owner each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Load the selected track.
 */
public final class InvokeKAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public InvokeKAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Which track counts as selected is decided inside the panel, not here.
        owner.getSoundPlayerPanel().loadSelectedTrack();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
