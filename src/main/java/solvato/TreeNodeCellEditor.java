package solvato;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * {@code TreeNodeCellEditor} edits the names of the groups in a group tree. A mouse
 * event on the first row does not start editing.
 * 
 */
public final class TreeNodeCellEditor extends DefaultTreeCellEditor {
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.DefaultTreeCellEditor#getCellEditorValue()
	 */
	@Override
	public final Object getCellEditorValue() {
		Object temp;
		if (((temp = super.getCellEditorValue()) instanceof String)
				&& !((String) temp).equals("")) {
			item.setName((String) temp);
		}
		return item;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.DefaultTreeCellEditor#getTreeCellEditorComponent(javax.swing.
	 * JTree, java.lang.Object, boolean, boolean, boolean, int)
	 */
	@Override
	public final Component getTreeCellEditorComponent(final JTree tree, final Object value,
			final boolean isSelected, final boolean expanded, final boolean leaf,
			final int row) {
		final Component editor = super.getTreeCellEditorComponent(tree, value, isSelected,
				expanded, leaf, row);
		Object temp;
		if ((value instanceof DefaultMutableTreeNode)
				&& ((temp = ((DefaultMutableTreeNode) value).getUserObject()) instanceof Folder)) {
			item = ((Folder) temp);
		}
		return editor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.DefaultTreeCellEditor#isCellEditable(java.util.EventObject)
	 */
	@Override
	public final boolean isCellEditable(final EventObject event) {
		if (event == null) {
			return super.isCellEditable(event);
		}
		int row;
		if ((event.getSource() instanceof JTree)
				&& ((row = ((JTree) event.getSource()).getClosestRowForLocation(
						((MouseEvent) event).getX(), ((MouseEvent) event).getY())) == 0)) {
			return false;
		}
		return super.isCellEditable(event);

	}

	private Folder item;

	/**
	 * Constructs a '{@code TreeNodeCellEditor}' object.
	 * 
	 * @param treeView The {@code JTree} object.
	 * @param treeRenderer The {@code DefaultTreeCellRenderer} object.
	 */
	public TreeNodeCellEditor(final JTree treeView,
			final DefaultTreeCellRenderer treeRenderer) {
		super(treeView, treeRenderer);
	}
}
