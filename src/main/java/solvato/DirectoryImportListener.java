/*
 * Runs once a background folder import reports it is done. It rebuilds the owner frame's group
 * tree and moves the view to the group the import filled.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * When a folder import (one group per folder) is done: rebuilds the tree and selects the group the folders went into.
 */
final class DirectoryImportListener implements PropertyChangeListener {
    private AppFrames owner;
    private Folder group;

    DirectoryImportListener(AppFrames owner, Folder group) {
        this.owner = owner;
        this.group = group;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        if (SwingHelper.isDone(event)) {
            // Taken before the reload and restored after it, so the branches the user had open
            // stay open.
            String expandedState = owner.groupTree.getExpandedState();
            owner.groupTree.reloadModel();
            owner.groupTree.restoreExpandedState(expandedState);

            DefaultMutableTreeNode n = owner.findNode((DefaultMutableTreeNode) owner
                .groupTree.getArchiveModel().getRoot(), group);
            // Null when the group has no node in the reloaded tree; the selection is then left
            // alone, but the frame still selects the group.
            if (n != null) {
                TreePath path = new TreePath(n.getPath());
                owner.groupTree.setSelectionPath(path);
                owner.groupTree.expandPath(path);
            }
            owner.selectGroup(group);
        }
    }
}
