package solvato;

import org.jdesktop.swingx.JXTree;

/**
 * Base class of the trees (the file archive tree).
 */
public abstract class BaseTree extends JXTree
{
	public BaseTree()
	{
		super();
	}

	/**
	 * Clears the selection and collapses all rows.
	 */
	public void reset()
	{
		clearSelection();
		collapseAll();
	}
}
