package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The key action "quit": asks the main frame to shut the program down.
 */
public final class QuitAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public QuitAction(PlayerActionMap owner)
    {
        this.owner = owner;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        MainFrame.getInstance().requestShutdown(false);
    }

    //--- members -------------------------------------------------------------

    private PlayerActionMap owner;
}
