/*
 * Tree model that keeps the archive manager singleton and registers a listener that writes changed
 * node objects back through it.
 */
package solvato;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public final class ArchiveTreeModel extends DefaultTreeModel
{    
    ArchiveManager manager;

    public ArchiveTreeModel(final TreeNode node)
	{
	    super(node);
        this.manager = ArchiveManager.getInstance();
		this.addTreeModelListener(new TreeModelChangeListener(this));
    }
}
