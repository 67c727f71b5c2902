/*
 * Sends "progress" values to a ProgressMonitor and, on "task_done", refreshes the owner's group
 * tree: it reloads the model, restores the expanded nodes saved under the task's progressKey,
 * selects the tree node for the target group if one is found, and then selects that group.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ProgressMonitor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class ScanProgressListener implements PropertyChangeListener {    

    private ProgressMonitor progressMonitor;
    private AddProgressListener task;
    
    ScanProgressListener(AddProgressListener task, ProgressMonitor progressMonitor) {
        this.task = task;
        this.progressMonitor = progressMonitor;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        if (event.getPropertyName().equals("progress")) {
            // Unboxing requires the new value to be a non-null Integer.
            int progress = (Integer)event.getNewValue();
            progressMonitor.setProgress(progress);
        } else if (event.getPropertyName().equals("task_done")) {

            task.owner.groupTree.reloadModel();

            // Runs after reloadModel, so the restored expansion applies to the reloaded tree.
            task.owner.groupTree.restoreExpandedState(task.progressKey);

            DefaultMutableTreeNode n = task.owner.findNode((DefaultMutableTreeNode) task
                .owner.groupTree.getArchiveModel().getRoot(), task.target);

            if (n != null) {
                TreePath path = new TreePath(n.getPath());
                task.owner.groupTree.setSelectionPath(path);
            }

            // The group is selected even when no tree node matched it.
            task.owner
                .selectGroup(task
                    .target);
        }
    }
}
