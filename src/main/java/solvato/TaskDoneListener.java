/*
 * When a task reports done, refreshes the owner's view if a group is selected; otherwise it finds
 * the unsorted group's node in the tree, selects and expands it, and selects that group.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class TaskDoneListener implements PropertyChangeListener {
    private AppFrames owner;

    TaskDoneListener(AppFrames owner) {
        this.owner = owner;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        if (SwingHelper.isDone(event)) {

            if (owner.getSelectedGroup() != null) {
                
                // The empty Runnable array passes no follow-up actions to refreshView.
                owner.refreshView(new Runnable[0]);
            } else {

                DefaultMutableTreeNode n = owner.findNode((DefaultMutableTreeNode) owner
                    .groupTree.getArchiveModel().getRoot(), owner.groupManager.getUnsortedGroup());
                
                if (n != null) {
                    TreePath path = new TreePath(n.getPath());
                    owner.groupTree.setSelectionPath(path);
                    owner.groupTree.expandPath(path);
                }        
                
                // Runs even when no node was found, so the group is selected without any tree
                // selection.
                owner.selectGroup(owner.groupManager.getUnsortedGroup());
            }        		 
        }
     }
}
