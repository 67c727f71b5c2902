/*
 * Key action that moves keyboard focus between the playlist views of the two decks. Focus goes
 * from the left view to the right one, and from anywhere else to the left one.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Move the focus to the playlist of the other player.
 */
public final class PlaylistFocusAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public PlaylistFocusAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        JComponent left = PlayerManager.getInstance().getLeftPlayer()
            .getPlaylistPanel().getPlaylistView();
        // Only the left view is tested, so when focus is on neither view, the left one gets it.
        if (left.hasFocus())
        {
            // Focus is moved through the main focus policy rather than by asking the component
            // directly.
            MainFocusPolicy.getInstance().focusComponent(PlayerManager
                .getInstance().getRightPlayer().getPlaylistPanel().getPlaylistView());
        }
        else
        {
            MainFocusPolicy.getInstance().focusComponent(left);
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
