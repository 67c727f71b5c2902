/*
 * Action that flips the selected state of a monitor button picked by the owner's player id: the
 * left deck's button for 1, the mixer panel's button for 2.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toggle the monitor button of the player's deck.
 */
public final class ToggleMenuItemAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ToggleMenuItemAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // button stays null for any other id, and the null check below then turns the event into a
        // no-op.
        MonitorButton button = null;

        if (owner.playerId == 1)
        {
            button = MixerRoot.getInstance().getLeftDeck()
                .getMonitorButton();
        }
        else if (owner.playerId == 2)
        {
            button = MixerRoot.getInstance().getMixerPanel()
                .getMonitorButton();
        }

        if (null != button)
        {
            // Reading isSelected each time means the action toggles from whatever state the button
            // is in, including changes made elsewhere.
            button.setSelected(!button.isSelected());
        }
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
