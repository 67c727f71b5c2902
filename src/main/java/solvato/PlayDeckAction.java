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
        if (owner.playerId == 1)
        {
            final Deck leftDeck = MainFrame.getInstance().getModel()
                .getFirstDeck();
            leftDeck.syncTempo();
        }
        else if (owner.playerId == 2)
        {
            final Deck rightDeck = MainFrame.getInstance().getModel()
                .getSecondDeck();
            rightDeck.syncTempo();
        }
    }

    //--- members ------------------------------------------------------------

    private PlayerActionMap owner;
}
