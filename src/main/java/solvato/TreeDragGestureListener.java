/*
 * Starts a drag from the tree node under the pointer: it stores the node in the tree's shared
 * draggedNode field, turns off tree editing and hands the node to a GroupTreeTransferable, while
 * system and file entries are refused.
 */
package solvato;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Implement drag handling on the tree
 *
 */
final class TreeDragGestureListener implements DragGestureListener
{
   private FileArchiveTree tree;
   
   TreeDragGestureListener(FileArchiveTree tree)
   {
      this.tree = tree;
   }

   
   public void dragGestureRecognized(DragGestureEvent e)
   {
      Point p = e.getDragOrigin();
      
      TreePath path = tree.getPathForLocation(p.x, p.y);
      // The gesture began outside any row, so no drag starts.
      if (path == null)
         return;
      
      // Stored before the checks below, so draggedNode holds this node even when the drag is
      // refused.
      tree.draggedNode = (DefaultMutableTreeNode)path.getLastPathComponent();
      
      // don't allow drag/drop of system entries and file entries
      Folder folder = (Folder) tree.draggedNode.getUserObject();
      if (FileArchiveTree.isSystemEntry(folder) || FileArchiveTree.isFileEntry(folder))
      {
         return;
      }
      
      // protect tree against editing
      tree.setEditable(false);
      
      // A null cursor lets the drag source choose its default drag cursor.
      e.startDrag(null, new GroupTreeTransferable(tree.draggedNode));
   }
}
