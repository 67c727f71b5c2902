package solvato;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.icon.ColumnControlIcon;
import org.jdesktop.swingx.table.ColumnControlButton;

/**
 * Column control button that hides the date column (model index 2) from the
 * visibility menu unless it is allowed.
 *
 */
public final class ColumnVisibilityButton extends ColumnControlButton {  
  private boolean dateColumnAllowed = false;
  
  public ColumnVisibilityButton(JXTable table) { super(table, new ColumnControlIcon()); }
  
  protected ColumnVisibilityAction createColumnVisibilityAction(TableColumn column) {
    if(!dateColumnAllowed && column.getModelIndex() == 2) return null;
    return super.createColumnVisibilityAction(column);
  }
  
  public void allowDateColumn() { dateColumnAllowed = true; populatePopup(); }
  
  public void disallowDateColumn() { dateColumnAllowed = false; populatePopup(); }
    
} // End of class
