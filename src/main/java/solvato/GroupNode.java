package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the file archive tree; its user object is the group (Folder) it shows.
 */
public final class GroupNode extends DefaultMutableTreeNode
{
    public GroupNode(final Folder group) {
        super(group);
    }
}
