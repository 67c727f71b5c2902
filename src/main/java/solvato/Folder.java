/*
 * A folder in the archive tree that is itself the list of its children, so the list methods and
 * the tree helpers act on the same storage. The child methods add a node to this list and then
 * point the node's parent at this folder, which also sets its parentId to this folder's id.
 * Removal finds the node in its parent by identity and deletes it by index. The four special
 * folder names are replaced with translated text when the class loads.
 */
package solvato;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Represents a folder in the file archive. It is a node in the tree.
 * 
 */
@SuppressWarnings("unchecked")
public class Folder extends Vector implements Serializable, Comparable, TreeNode2 {
	/**
	 * These defaults are overwritten by the static block below.
	 */
	public static String FOLDER_ROOT_NAME = "FileArchive";
	public static String UNSORTED_NAME = "Unsorted";
	public static String SEARCH_RESULTS_NAME = "Search Results";
	public static String PLAYED_NAME = "Played Songs";
	private String name = "";
	private Folder parent = null;
	/**
	 * The constructor replaces this placeholder with a generated id.
	 */
	protected String id = "null";
	private String parentId;
	private Color color = null;
	private String tag = null;

	static {
		FOLDER_ROOT_NAME = Translations.getInstance().getText("filearchive/tree/jlabel[@id='root']/text");
		SEARCH_RESULTS_NAME = Translations.getInstance().getText("filearchive/tree/jlabel[@id='searchresults']/text");
		UNSORTED_NAME = Translations.getInstance().getText("filearchive/tree/jlabel[@id='unsorted']/text");
		PLAYED_NAME = Translations.getInstance().getText("filearchive/tree/jlabel[@id='playhistory']/text");
	}

	/**
	 * Constructs a folder, sets a unique id.
	 */
	public Folder() {
		id = IdGenerator.newId();
	}

	public Folder(String name) {
		this();
		this.name = name;
	}

	/**
	 * Sets only the parent link, unlike setParent, which also sets parentId. The folder is not
	 * added to the parent's children.
	 */
	public Folder(Folder parentFolder, String name) {
		this(name);
		parent = parentFolder;
	}

	/**
	 * @return the color
	 */
	public final Color getColor() {
		return color;
	}

	/**
	 * @param color the color to set
	 */
	public final void setColor(Color color) {
		this.color = color;
	}

	public String getName2() {
		return name;
	}

	public final String getName() {
		return getName2();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see solvato.TreeNode2#setName(java.lang.String)
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the parentId
	 */
	public final String getParentId() {
		return parentId;
	}

	/**
	 * @param parentId the parentId to set
	 */
	public final void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * @return the tag
	 */
	public final String getTag() {
		return tag;
	}

	/**
	 * @param tag the tag to set
	 */
	public final void setTag(String tag) {
		this.tag = tag;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public synchronized String toString() {
		return getName2();
	}

	/**
	 * Only a String argument is compared, by name; any other object, including another Folder,
	 * gives -1.
	 */
	public int compareTo(Object o) {
		if (o instanceof String) {
			return getName2().compareTo((String) o);
		} else {
			return -1;
		}
	}

	/**
	 * Uses == because Vector.equals compares contents, so two empty folders would count as equal.
	 * The parent must be non-null, or this throws NullPointerException.
	 */
	public final int indexInParent() {
		for (int i = 0; i < parent.size(); i++) {
			if (parent.get(i) == this) return i;
		}
		return -1;
	}

	public final Folder getParent() {
		return parent;
	}

	/**
	 * Leaves this folder's parent and parentId unchanged after it is removed.
	 */
	public final void removeFromParent() {
		Folder folder = parent;
		if (folder != null) {
			int index = indexInParent();
			if (index >= 0) folder.remove(index);
		}
	}

	public final void setParent(Folder parent) {
		this.parent = parent;
		// Keeps parentId in step with the link; a null parent clears it.
		parentId = parent != null ? parent.id : null;
	}

	/**
	 * The node is added before setParent, so its parentId takes this folder's id.
	 */
	public final void addChild(TreeNode2 node) {
		add(node);
		node.setParent(this);
	}

	public final void insertChild(int index, TreeNode2 node) {
		add(index, node);
		node.setParent(this);
	}

	public final Folder clearChildren() {
		clear();
		return this;
	}

	public final String getColorString() {
		return (color != null ? DisplayUtils.colorToHex(color, false) : null);
	}

	public final String getKey() {
		return id;
	}

	/**
	 * An index out of range prints the stack trace and returns null.
	 */
	public final TreeNode2 getChild(int index) {
		TreeNode2 node = null;
		try {
			node = (TreeNode2) get(index);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return node;
	}

	public final boolean hasChildren() {
		return (size() > 0 ? true : false);
	}

	/**
	 * Returns false for a bad index, or when the removed entry was null.
	 */
	public final boolean removeChild(int index) {
		Object obj = null;
		try {
			obj = remove(index);
		} catch (Exception ex) {
			return false;
		}
		return (obj != null ? true : false);
	}

	public final void setColorFromString(String hexColorString) {
		// A null string leaves the current color unchanged.
		if (hexColorString == null) return;
		color = DisplayUtils.parseColor(hexColorString);
	}

	public final void setKey(String id) {
		this.id = id;
	}
}
