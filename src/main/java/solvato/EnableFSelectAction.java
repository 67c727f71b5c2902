/*
 * Action that, when the owner's active flag is clear, sets it and selects a mute button chosen by
 * player id; DisableFSelectAction reverses both.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Activate and select the player's mute button.
 */
public final class EnableFSelectAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public EnableFSelectAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // While active stays true, later events leave the button untouched, whatever its current
        // selection.
        if (!owner.active)
        {
            owner.active = true;
            MuteButton button;
            // Id 1 selects the left deck's button; any other id uses the mixer panel's button.
            if (owner.playerId == 1)
            {
                button = MixerRoot.getInstance().getLeftDeck().getMuteButton();
            }
            else
            {
                button = MixerRoot.getInstance().getMixerPanel().getMuteButton();
            }
            button.setSelected(true);
        }
    }

    //--- members --------------------------------------------------------------

    private PlayerActionMap owner;
}
