/*
 * Renders rating cells with one shared read-only StarRatingPanel that is reconfigured for each
 * cell.
 */
package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class RatingCellRenderer
    implements TableCellRenderer
{
    private StarRatingPanel ratingView = new StarRatingPanel(false);
  
 
    public final Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean selected, boolean hasFocus,
                                                   int row, int column) 
    {
        // A null value returns the panel as it was, still showing the previous cell's rating and
        // colors.
        if (value == null) {
            return ratingView; 
        }

        // Any value that is not exactly an Integer shows zero stars.
        if (!value.getClass().equals(Integer.class))
            ratingView.setRating(0);
        else
            ratingView.setRating(((Integer)value).intValue());
              
        if (!selected) 
        {
            ratingView.setBorder(null);
            // Unselected rows alternate themed backgrounds by index: rows 0 and 2 get the even
            // color, row 1 the odd one.
            if ((row%2)==0)
                ratingView.setBackground(Theme.evenRowBackground);
            else
                ratingView.setBackground(Theme.oddRowBackground);

            ratingView.setForeground(table.getForeground());
        } 
        else  
        {
    	    // Selected cells take the table's selection background and a 3-pixel left inset.
    	    ratingView.setBackground(table.getSelectionBackground());  
    	    ratingView.setBorder(BorderFactory.createEmptyBorder(0,3,0,0));
        }
        return ratingView;
    }
}
