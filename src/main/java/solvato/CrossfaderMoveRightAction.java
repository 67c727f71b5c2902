package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Move the crossfader to the right.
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
        MixerRoot.getInstance().getCrossfadePanel().getButton().doClick(0);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
