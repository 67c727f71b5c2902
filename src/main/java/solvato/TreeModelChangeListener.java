/*
 * Writes edited tree nodes back to storage. For each changed DefaultMutableTreeNode, a
 * PlaylistHistory user object is updated through the archive manager singleton, and any other
 * Folder through the model's manager. Insertions, removals and structure changes are ignored.
 */
package solvato;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

final class TreeModelChangeListener implements TreeModelListener
{
    private ArchiveTreeModel model;


    TreeModelChangeListener(final ArchiveTreeModel model)
	{
        this.model = model;
	}


    public final void treeNodesChanged(final TreeModelEvent tme)
	{
		Object[] nodes = (Object[])tme.getChildren();
		
		for(int i = 0; i < nodes.length; i++)
		{
			// Children that are not DefaultMutableTreeNode, or that hold neither kind of object,
			// are skipped.
			if(nodes[i] instanceof DefaultMutableTreeNode)
			{					
				Object userObj = ((DefaultMutableTreeNode)nodes[i]).getUserObject();
				
    			// PlaylistHistory is tested before Folder, so history objects get the session
    			// update rather than the group update.
    			if(userObj instanceof PlaylistHistory)
    			{
    			    PlaylistHistory ec = (PlaylistHistory)userObj;
					ArchiveManager.getInstance().updatePhSession(ec);
    			}
    			else if(userObj instanceof Folder)
				{
    				Folder folder = (Folder)userObj;
					this.model.manager.updateGroup(folder);
				}						
			}
		}
	}


	public final void treeNodesInserted(final TreeModelEvent tme)
	{	
		return;
    }

 
	public final void treeNodesRemoved(final TreeModelEvent tme)
	{
	    return;
    }

 
	public final void treeStructureChanged(final TreeModelEvent tme)
	{
        return;
    }
}
