package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Move the crossfader to the right (the second deck), as a fade.
 */
public final class CrossfaderMoveRightAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public CrossfaderMoveRightAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        MixerRoot.getInstance().getCrossfadePanel().startFadeReversed(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
