/*
 * Key action that opens the options window through the static AppFrames helper when its shortcut
 * fires; the event itself is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Show the search window of the file archive.
 */
public final class SearchAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public SearchAction(PlayerActionMap owner)
    {
        // Keeps the action map that built this action, like the other player key actions.
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        AppFrames.showOptionsWindow();
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
