package solvato;

/**
 * Represents an element in the tree that may have a parent folder.
 *
 */
public interface TreeNode2 {

	public abstract int indexInParent();

	public abstract String getName2();

	public abstract Folder getParent();

	public abstract void setName(String name);

	public abstract void setParent(Folder folder);

}
