/*
 * Action that selects the file archive manager's checkbox and then shows the main popup menu
 * obtained for that checkbox, with the checkbox as its invoker.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

/**
 * Show popup menu.
 */
public final class ShowPopupMenuAction
    extends AbstractAction
{

    //--- cons ---------------------------------------------------------------

    public ShowPopupMenuAction(PlayerActionMap owner)
    {
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        final JCheckBox checkBox = FileArchiveManager.getInstance().getCheckBox();
        // The checkbox is selected before the menu opens, so it reads as checked while the menu is
        // shown.
        checkBox.setSelected(true);
        MainPopupMenu.getInstance(checkBox).show(
            checkBox, checkBox.getX(), checkBox.getY());
    }

}
