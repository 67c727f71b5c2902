/*
 * Action that clears the owner's active flag and deselects a mute button chosen by player id,
 * undoing what EnableFSelectAction sets.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Deactivate and deselect the player's mute button.
 */
public final class DisableFSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public DisableFSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // The flag is cleared without checking its prior value, so this runs the same way however
        // often it fires.
        owner.active = false;
        MuteButton button;
        // Player id 1 maps to the left deck's button; every other id, not only 2, falls through to
        // the mixer panel's button.
        if (owner.playerId == 1)
        {
            button = MixerRoot.getInstance().getLeftDeck().getMuteButton();
        }
        else
        {
            button = MixerRoot.getInstance().getMixerPanel().getMuteButton();
        }
        button.setSelected(false);
    }

    //--- members --------------------------------------------------------------

    private PlayerActionMap owner;
}
