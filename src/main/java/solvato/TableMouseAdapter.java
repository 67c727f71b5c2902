/*
 * Mouse adapter for the track table that forwards presses and releases to the owner's popup
 * handling. On a left-button release that was not taken as a popup, it clears the selection and
 * cancels any edit in progress.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class TableMouseAdapter extends MouseAdapter
{
    private AppFrames owner;
    
    
    TableMouseAdapter(final AppFrames owner)
    {
        super();
        this.owner = owner;
    }


    public final void mouseReleased(MouseEvent event)
    {
        boolean forwarded = AppFrames.handlePopupTrigger(this.owner, event);
        
        if(forwarded == false)
        {
            // Deselect selected rows
            if(SwingUtilities.isLeftMouseButton(event))
            {
                this.owner.trackTable.clearSelection();
                // Cancelling the default editor drops an unfinished edit, so it is not applied
                // after the rows are deselected.
                this.owner.trackTable.getDefaultEditor(Object.class).cancelCellEditing();
            }
        }
    }
    
    
    public final void mousePressed(MouseEvent event)
    {
        // Some platforms signal popups on press and others on release, so both events are passed
        // on.
        AppFrames.handlePopupTrigger(this.owner, event);
    }
}
