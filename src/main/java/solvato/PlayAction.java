/*
 * Key action that presses the play/pause button of the owner's sound player panel, so the button's
 * own listeners run as for a mouse click.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click the play button.
 */
public final class PlayAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public PlayAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // A press time of 0 fires the click at once, without showing the pressed state.
        owner.getSoundPlayerPanel().getPlayPauseButton().doClick(0);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
