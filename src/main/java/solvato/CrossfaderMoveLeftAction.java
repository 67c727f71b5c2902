package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Move the crossfader to the left.
 */
public final class CrossfaderMoveLeftAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public CrossfaderMoveLeftAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        MixerRoot.getInstance().getCrossfadePanel().getPrimaryButton().doClick(0);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
