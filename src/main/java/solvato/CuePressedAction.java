/*
 * Key-press action that selects the deck's beat sync button while the key is held. The owner's
 * shared cueHeld flag turns key auto-repeat presses into no-ops until CueReleasedAction clears it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Start the cue play while the key is held.
 */
public final class CuePressedAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public CuePressedAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        if (!owner.cueHeld)
        {
            owner.getSoundPlayerPanel().getBeatSyncButton().setSelected(true);
            owner.cueHeld = true;
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
