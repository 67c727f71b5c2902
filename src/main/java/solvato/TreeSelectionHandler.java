package solvato;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

final class TreeSelectionHandler extends JTree.TreeSelectionRedirector
{      
   private FileArchiveTree tree;
   
   
   TreeSelectionHandler(FileArchiveTree tree)
   {
      tree.super();
      this.tree = tree;
   }

   
   /** Invoked when the tree selection changes
    *  @param e event 
    */
   @Override
   public void valueChanged(final TreeSelectionEvent e)
   {
      DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();

      // called when a node is selected
      tree.logger.info("treenode selected = "+selectedNode + "("+selectedNode.getClass()+")");

      if (selectedNode instanceof NamedItemNode)
      {
         // fetch node details
         NamedItemNode node = (NamedItemNode) selectedNode;
         Folder folder = (Folder) ((NamedItem)node.getUserObject());
         // display selected group
         tree.host.refreshGroupView(folder, true, true);

      }
      else if (selectedNode instanceof GroupNode)
      {
         Folder folder = (Folder)selectedNode.getUserObject();
         tree.host.refreshGroupView(folder, true, true);
      }
   }
}
