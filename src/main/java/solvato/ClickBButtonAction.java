/*
 * Action that asks the player panel held by its PlayerActionMap for the pitch slider and starts
 * that slider's forward search each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click the pitch slider.
 */
public final class ClickBButtonAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ClickBButtonAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // The panel and slider are fetched from the owner on every event rather than stored here.
        owner.getSoundPlayerPanel().getPitchSlider().startSearchForward();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
