/*
 * Bound to the Delete key in the archive tree, it asks the host to remove the selected group
 * unless the selection is a system entry.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RemoveGroupAction extends AbstractAction
{
   private FileArchiveTree tree;
   
   
   RemoveGroupAction(FileArchiveTree tree)
   {
      this.tree = tree;
   }
   

   public void actionPerformed(ActionEvent e)
   {
      Folder folder = tree.getSelectedGroup();
      if (!tree.isSystemEntry(folder))
      {
         tree.host.removeSelectedGroup();
      }
   }
}
