/*
 * Reacts to selection changes in the file archive tree. When the newly selected node is a
 * GroupNode, its user object is treated as a Folder and the host loads that group, passing true
 * for both flags. For any other node type, the selection is only logged.
 */
package solvato;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

final class TreeSelectionHandler implements TreeSelectionListener
{      
   private FileArchiveTree tree;
   
   
   TreeSelectionHandler(FileArchiveTree tree)
   {
      this.tree = tree;
   }

   
   /** Invoked when the tree selection changes
    *  @param e event 
    */
   @Override
   public void valueChanged(final TreeSelectionEvent e)
   {
      // The event's path is the newly selected one, and its last component is the node the user
      // picked.
      DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();

      // called when a node is selected
      tree.logger.info("treenode selected = "+selectedNode + "("+selectedNode.getClass()+")");

      if (selectedNode instanceof GroupNode)
      {
         // fetch node details
         GroupNode node = (GroupNode) selectedNode;
         Folder folder = (Folder) node.getUserObject();
         // display selected group
         tree.host.loadGroup(folder, true, true);

      }
      else if (selectedNode instanceof GroupNode)
      {
         Folder folder = (Folder)selectedNode.getUserObject();
         tree.host.loadGroup(folder, true, true);
      }
   }
}
