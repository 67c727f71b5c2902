package solvato;

import com.l2fprod.util.OS;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class TreeMouseHandler extends MouseAdapter
{
   private FileArchiveTree tree;
   
   TreeMouseHandler(FileArchiveTree tree)
   {
      this.tree = tree;
   }
   
   
   @Override
   public void mousePressed(MouseEvent e)
   {
      // check whether this is a popup trigger
      if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e) && e.isMetaDown() && OS.isMacintosh())
      {
         // always set pressed location as selected row, even if there's no row for that location
         tree.setSelectionRow(tree.getRowForLocation(e.getX(), e.getY()));
         
         // check whether a row exists in the tree-view
         if (tree.getRowForLocation(e.getX(), e.getY()) == -1)
         {
            // no row at this location: store the current selection state
            tree.storeSelectedGroup();
         }

         tree.showPopup(e.getComponent(), e.getX(), e.getY());
      }
   }
   
   
   @Override
   public void mouseReleased(MouseEvent e)
   {
      // check whether this is a popup trigger
      if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e) && e.isMetaDown() && OS.isMacintosh())
      {
         // always set pressed location as selected row, even if there's no row for that location
         tree.setSelectionRow(tree.getRowForLocation(e.getX(), e.getY()));
         
         // check whether a row exists in the tree-view
         if (tree.getRowForLocation(e.getX(), e.getY()) == -1)
         {
            // no row at this location: store the current selection state
            tree.storeSelectedGroup();
         }

         tree.showPopup(e.getComponent(), e.getX(), e.getY());
      }
   }
}
