package solvato;

import com.l2fprod.util.OS;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public final class PlaylistMouseHandler extends MouseAdapter
{
   private BasePlaylistView table;
   private PlaylistPopupMenu popupMenu;
   
   
   public PlaylistMouseHandler(BasePlaylistView table)
   {
      this.table = table;
   }
   
   
   public final PlaylistPopupMenu getPopupMenu()
   {
      if (popupMenu == null)
      {
         popupMenu = new PlaylistPopupMenu(table);
      }
      return popupMenu;
   }

   
   private boolean handlePopupTrigger(MouseEvent e)
   {
      boolean processed = false;
      
      // check whether this is a popup trigger
      if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e) && e.isMetaDown() && OS.isMacintosh())
      {
         // indicate that popup trigger has been processed
         processed = true;
         
         // cancel any running cell edit
         table.getDefaultEditor(Object.class).cancelCellEditing();

         int row = table.rowAtPoint(e.getPoint());
         if (!table.isRowSelected(row)) 
         {
            table.clearSelection();
            table.selectRow(row);
         }
         
         // show context menu popup
         // set state of context menu items
         ComponentFactory.menuState().setItemEnabled(getPopupMenu(), "pl_add_files", true);
         ComponentFactory.menuState().setItemEnabled(getPopupMenu(), "pl_add_dir", true);

         ComponentFactory.menuState().setItemEnabled(getPopupMenu(), "pl_remove", true);
         ComponentFactory.menuState().setItemEnabled(getPopupMenu(), "pl_remove_all", true);
         ComponentFactory.menuState().setItemEnabled(getPopupMenu(), "pl_delete", true);

         if (table.getSelectedRowCount() > 1)
         {
            ComponentFactory.menuState().setItemEnabled(getPopupMenu(), "pl_load", false);
         }
         else
         {
            // allow editing the entry only in single selection mode
            ComponentFactory.menuState().setItemEnabled(getPopupMenu(), "pl_edit", true);
            ComponentFactory.menuState().setItemEnabled(getPopupMenu(), "pl_load", true);
         }
         getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
      }         

      return processed;
   }


   public final void mousePressed(MouseEvent e)
   {
      // first check for popup trigger
      boolean processed = handlePopupTrigger(e);
      if (processed)    return;
      
      // filter out other mouse buttons
      if (!SwingUtilities.isLeftMouseButton(e))
      {
         return;
      }
      
      // fetch selected row
      int row = table.rowAtPoint(e.getPoint());
      
      if (e.isControlDown())
      {
         if (table.isRowSelected(row))
         {
            // delay deselection until mouse-release event occurs
         }
      }
      else if (e.isShiftDown())
      {
         int leadRow = table.getSelectedRow();
         if (leadRow >= 0 && leadRow < table.getRowCount())
         {
            table.setRowSelectionInterval(leadRow, row);
         }
      }
      else // check whether click selects current row only
      {
         // don't deselect the clicked row so that it can be dragged
         if (!table.isRowSelected(row)) 
         {
            table.clearSelection();
            table.selectRow(row);
         }
      }

      table.setDraggingEnabled(true);
   }

   
   public final void mouseReleased(MouseEvent e)
   {
      // first check for popup trigger
      boolean processed = handlePopupTrigger(e);
      if (processed)
      {
         e.consume();
         return;
      }

      // filter out other mouse buttons
      if (!SwingUtilities.isLeftMouseButton(e))
      {
         e.consume();
         return;
      }
      
      // temporarily disable dragging
      table.setDraggingEnabled(false);

      
      // fetch selected row
      int row = table.rowAtPoint(e.getPoint());
      int column = table.columnAtPoint(e.getPoint());
      int realColumnIndex = table.convertColumnIndexToModel(column);

      if (e.getClickCount() > 1 && realColumnIndex != 6) 
      {
         // double-click outside of model column 6
         ((PlayListTable)table).setupTable();
         return;
      }

      
      if (e.isControlDown())
      {
         if (table.isRowSelected(row))
         {
            table.toggleSelectionAndNotify(row, true);
         }
         else
         {
            table.selectRow(row);
         }
      }
      else if (table.isRowSelected(row) && !e.isShiftDown())
      {
         table.clearSelection();
         table.selectRow(row);
      }

      // consume the event
      e.consume();
   }
}
