/*
 * Key action for the cue button: it clicks the deck's next-track toggle with a press time of zero,
 * so the toggle fires at once as if clicked by the user.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click the cue button.
 */
public final class CueAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public CueAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        owner.getSoundPlayerPanel().getNextTrackToggle().doClick(0);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
