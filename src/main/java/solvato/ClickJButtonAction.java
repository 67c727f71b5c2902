/*
 * Action that reaches the gain slider through its PlayerActionMap's player panel and starts that
 * slider's backward search each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click the gain slider.
 */
public final class ClickJButtonAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ClickJButtonAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        // The panel and slider are looked up anew on each event and never stored in this action.
        owner.getSoundPlayerPanel().getGainSlider().startSearchBackward();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
