/*
 * Key action that presses the sound player panel's flip button, running the same listeners as a
 * mouse click on it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click the reverse button.
 */
public final class ReverseAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ReverseAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Press time 0 fires the click with no visible hold delay.
        owner.getSoundPlayerPanel().getFlipButton().doClick(0);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
