/*
 * Table cell editor that edits an Integer rating with one editable StarRatingPanel, shown with a
 * thin themed border on white. A mouse starts an edit only with a double click, while other events
 * start one at once. Selecting the cell makes the panel editable; stopping or cancelling makes it
 * read-only again before listeners are notified.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class RatingCellEditor
    extends AbstractCellEditor
    implements TableCellEditor
{
    private int clickCount = 2;
    private StarRatingPanel ratingView = new StarRatingPanel(true);
   

    public RatingCellEditor()
    {
        super();
         
        ratingView.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Theme.tableBorder));
        ratingView.setBackground(Color.white);
    }

    
    

    public final Component getTableCellEditorComponent
         (JTable table, Object value, boolean isSelected, int row, int column)
    {
        // The value must be an Integer, since null or another type fails at the cast or unboxing.
        ratingView.setRating(((Integer)value).intValue());
        return ratingView;
    }

    public final Object getCellEditorValue() 
    {
        // The rating shown on the panel becomes the value that JTable writes back to the model
        // when editing stops.
        return ratingView.getRating();
    }

    @Override
    public final boolean isCellEditable(EventObject anEvent) 
    {
        if (anEvent instanceof MouseEvent) 
        {
            // A single click returns false, so a click only selects the row.
            if (((MouseEvent)anEvent).getClickCount() >= clickCount)
                return true;
            else 
                return false;
        }
        return true;
    }

    @Override
    public final boolean shouldSelectCell(EventObject anEvent) 
    {
         ratingView.setEditable(true);
         return true;
    }

    @Override
    public final boolean stopCellEditing() 
    {
        ratingView.setEditable(false);
        // Stopping always succeeds, so no edit can be rejected here.
        fireEditingStopped();
        return true;
    }

    @Override
    public final void cancelCellEditing() 
    {
        ratingView.setEditable(false);
        fireEditingCanceled();
    }

}
