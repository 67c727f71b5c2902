/*
 * An action that flips the mixer's manual talkover toggle between on and off.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switch the manual talkover of the mixer.
 */
public final class TalkoverAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public TalkoverAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // Reaches the toggle through the mixer root, its crossfade panel and its mixer section on
        // every press.
        TovManualButton button = MixerRoot.getInstance().getCrossfadePanel()
            .getMixerSection().getCrossfadeToggle();
        // Inverts the current state, so repeated presses alternate on and off.
        button.setSelected(!button.isSelected());
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
