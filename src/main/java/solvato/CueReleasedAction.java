/*
 * Key-release partner of CuePressedAction: it deselects the deck's beat sync button. It also
 * clears the owner's cueHeld flag, which re-arms CuePressedAction for the next key press.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * End the cue play when the key is released.
 */
public final class CueReleasedAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public CueReleasedAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        owner.getSoundPlayerPanel().getBeatSyncButton().setSelected(false);
        owner.cueHeld = false;
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
