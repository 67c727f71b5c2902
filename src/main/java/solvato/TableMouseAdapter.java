package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class TableMouseAdapter extends MouseAdapter
{
    private FileArchivePanel2 owner;
    
    
    TableMouseAdapter(final FileArchivePanel2 owner)
    {
        super();
        this.owner = owner;
    }


    public final void mouseReleased(MouseEvent event)
    {
        boolean forwarded = FileArchivePanel2.handleMouse(this.owner, event);
        
        if(forwarded == false)
        {
            // Deselect selected rows
            if(SwingUtilities.isLeftMouseButton(event))
            {
                this.owner.trackTable.clearSelection();
                this.owner.trackTable.getDefaultEditor(Object.class).cancelCellEditing();
            }
        }
    }
    
    
    public final void mousePressed(MouseEvent event)
    {
        FileArchivePanel2.handleMouse(this.owner, event);
    }
}
