/*
 * Lets the arrow keys fold the tree: Left collapses and Right expands the selected path, and other
 * keys are left to the tree's own handling.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for file archive tree
 *
 */
final class TreeKeyListener extends KeyAdapter
{
   private FileArchiveTree tree;
   
   
   TreeKeyListener(FileArchiveTree tree)
   {
      this.tree = tree;
   }

   
   @Override
   public void keyPressed(KeyEvent e)
   {
      if (e.getKeyCode() == KeyEvent.VK_LEFT)
      {
         tree.collapsePath(tree.getSelectionPath());
      }
      else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
      {
         tree.expandPath(tree.getSelectionPath());
      }
   }
}
