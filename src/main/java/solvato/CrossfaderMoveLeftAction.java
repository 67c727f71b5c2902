package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Move the crossfader to the left (the first deck), as a fade.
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
        MixerRoot.getInstance().getCrossfadePanel().startFade(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
