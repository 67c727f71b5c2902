/*
 * Action that syncs the tempo of one player from the main frame's model, choosing the left or
 * right player by the owner's player id.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Sync the tempo of the player's deck.
 */
public final class PlayDeckAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public PlayDeckAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Only ids 1 and 2 are handled; any other id makes the event a no-op. The players come
        // from MainFrame's model, not from the MixerRoot decks used by other actions.
        if (owner.playerId == 1)
        {
            final SoundPlayer leftDeck = MainFrame.getInstance().getModel()
                .getLeftPlayer();
            leftDeck.syncTempo();
        }
        else if (owner.playerId == 2)
        {
            final SoundPlayer rightDeck = MainFrame.getInstance().getModel()
                .getRightPlayer();
            rightDeck.syncTempo();
        }
    }

    //--- members ------------------------------------------------------------

    private PlayerActionMap owner;
}
