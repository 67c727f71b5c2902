/*
 * Wraps one tree node for drag and drop in the file archive groups tree. It can hand the node over
 * either as the node itself or as the Folder kept as its user object. Both flavors share one
 * human-readable name and differ only in their representation class.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A Transferable to hold Groups.
 */
public final class GroupTreeTransferable implements Transferable {

    public static final DataFlavor TREE_NODE_FLAVOR =
            new DataFlavor(DefaultMutableTreeNode.class, "FileArchiveGroupsTree");
    public static final DataFlavor GROUP_FLAVOR =
            new DataFlavor(Folder.class, "FileArchiveGroupsTree");
    /**
     * This shared array is returned as it is by getTransferDataFlavors, with the tree node flavor
     * listed first.
     */
    private static DataFlavor[] flavors = new DataFlavor[]{
        TREE_NODE_FLAVOR, GROUP_FLAVOR
    };
    private DefaultMutableTreeNode node;

    public GroupTreeTransferable(DefaultMutableTreeNode node) {
        this.node = node;
    }

    public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (flavor.equals(TREE_NODE_FLAVOR)) {
            return node;
        } else if (flavor.equals(GROUP_FLAVOR)) {
            // Casts the user object, so a node whose user object is not a Folder throws
            // ClassCastException here.
            return (Folder) node.getUserObject();
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }

    public final DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        if (flavor.equals(TREE_NODE_FLAVOR) || flavor.equals(GROUP_FLAVOR)) {
            return true;
        } else {
            return false;
        }
    }
}
