/*
 * Serves as the drop target of the group tree. While a drag passes over the tree, dragOver marks
 * the node under the pointer as the anchor or rejects it. Whenever the hovered path changes, it
 * restarts a one-shot timer that fires an ExpandHoverListener after 600 ms. drop then moves or
 * copies dragged tracks into the folder at the drop point, or moves a dragged group node under it.
 * Afterwards it clears the anchor and the dragged node that dragOver and the tree share.
 */
package solvato;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The {@code FileTreeDropTarget} is used for the drag&drop functionality on the
 * group tree. The drop implements functionality for dropping tracks and groups
 * sources.
 * 
 */
public final class FileTreeDropTarget extends DropTarget implements DropTargetListener {
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
	 */
	@Override
	public synchronized final void dragOver(final DropTargetDragEvent e) {
		final Point pt = e.getLocation();
		// The closest path is used, so a pointer below the last row still resolves to a node.
		final TreePath path = tree.getClosestPathForLocation(pt.x, pt.y);
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		final Folder item = (Folder) node.getUserObject();
		// Folders keyed "2" and folders the tree reports as containers never accept a drop; a node
		// with no user object passes this test.
		if (item != null && (item.getKey().equals("2") || FileArchiveTree.isContainer(item))) {
			e.rejectDrag();
		} else {
			final DefaultMutableTreeNode childNode = tree.getDraggedNode();
			// isNodeDescendant is also true for the dragged node itself, so a group can't be
			// dropped onto itself or into its own subtree; the early return also skips the
			// hover-timer restart below.
			if (childNode != null && childNode.isNodeDescendant(node)) {
				e.rejectDrag();
				return;
			}
			// The anchor node marks the current target for the tree's painting; dragExit and drop
			// reset it to null.
			tree.setAnchorNode(node);
			tree.repaint();

			e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
		}
		// Paths are compared by identity; each change restarts the non-repeating timer, so it
		// fires only once the pointer stays on one path for the whole delay.
		if (path != hoverPath) {
			hoverPath = path;
			expandTimer.restart();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
	 */
	@Override
	public synchronized final void dragExit(final DropTargetEvent e) {
		tree.setAnchorNode((DefaultMutableTreeNode) null);
		tree.repaint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
	 */
	public final void drop(final DropTargetDropEvent e) {
		logger.info("Drop to FA-tree");
		Transferable transferable = null;
		// The label lets a failed transfer break out to the shared cleanup at the end instead of
		// returning.
		transfer: if ((transferable = e.getTransferable()) != null) {
			if (transferable.isDataFlavorSupported(ArchiveFlavors.TRACKS_FLAVOR)) {
				logger.info("Drag from FA to Tree");
				ArrayList<Track> tracks = null;
				try {
					tracks = (ArrayList<Track>) transferable.getTransferData(ArchiveFlavors.TRACKS_FLAVOR);
				} catch (UnsupportedFlavorException ufe) {
					logger.log(Level.WARNING, "", ufe);
					break transfer;
				} catch (IOException ioe) {
					logger.log(Level.WARNING, "", ioe);
					break transfer;
				}
				final Point pt = e.getLocation();
				final TreePath path = tree.getClosestPathForLocation(pt.x, pt.y);
				DefaultMutableTreeNode node = null;
				if (path != null) {
					node = (DefaultMutableTreeNode) path.getLastPathComponent();
				}
				// a node without a group gets the root group
				if (node.getUserObject() == null) {
					node.setUserObject(ArchiveManager.getInstance().ensureRootGroup());
				}
				final Folder item = (Folder) node.getUserObject();
				// A move changes each track's group, except that a target keyed "root" receives
				// nothing; a copy adds each track only if it isn't in the group yet, so repeating
				// a copy drop adds no duplicates. Other drop actions change nothing.
				if (e.getDropAction() == DnDConstants.ACTION_MOVE) {
					for (final Track track : tracks) {
						if (!item.getKey().equals("root")) {
							tree.getHost().getGroupManager().moveFileToGroup(track, item);
						}
					}
				} else if (e.getDropAction() == DnDConstants.ACTION_COPY) {
					for (final Track track : tracks) {
						tree.getHost().getGroupManager().addFileToGroupIfMissing(track, item);
					}
				}
			} else if (transferable.isDataFlavorSupported(GroupTreeTransferable.TREE_NODE_FLAVOR)) {
				try {
					// The data is read only so that an unsupported flavor or an I/O failure lands
					// in the catch blocks; the node itself comes from the tree's own dragged-node
					// field.
					transferable.getTransferData(GroupTreeTransferable.TREE_NODE_FLAVOR);

					final DefaultMutableTreeNode childNode = tree.getDraggedNode();
					final TreePath dest = tree.getClosestPathForLocation(e.getLocation().x, e.getLocation().y);
					final DefaultMutableTreeNode n = (DefaultMutableTreeNode) dest.getLastPathComponent();
					// a node without a group gets the root group
					if (n.getUserObject() == null) {
						n.setUserObject(ArchiveManager.getInstance().ensureRootGroup());
					}
					// Dropping a group on itself just selects it; otherwise only a move action
					// relocates it, and a copy of a group does nothing.
					if (childNode.equals(n)) {
						tree.setSelectedPath(dest);
					} else {
						if (e.getDropAction() == DnDConstants.ACTION_MOVE) {
							tree.getHost().moveGroup(childNode, n);
						}
					}
				} catch (UnsupportedFlavorException ufe) {
					logger.log(Level.WARNING, "", ufe);
				} catch (IOException ioe) {
					logger.log(Level.WARNING, "", ioe);
				}
			}
		}
		// Reached on every path, including breaks out of the labeled block, so the tree is made
		// editable again and the drag state is cleared even when nothing was moved.
		e.dropComplete(true);
		tree.setEditable(true);
		tree.clearDraggedNode((DefaultMutableTreeNode) null);
		tree.setAnchorNode((DefaultMutableTreeNode) null);
	}

	/**
	 * The tree this target serves; the constructor casts its component to this type, so any other
	 * component fails there with a ClassCastException.
	 */
	FileArchiveTree tree;

	/**
	 * Last path seen by dragOver, used to detect when the hover moves to another node.
	 */
	TreePath hoverPath;

	public FileTreeDropTarget(final JComponent c) {
		super();
		tree = (FileArchiveTree) c;
		// Move is the default action this target accepts.
		setDefaultActions(DnDConstants.ACTION_MOVE);
		// Swing Timer with a 600 ms delay; setRepeats(false) below makes each restart fire only
		// once.
		expandTimer = new Timer(600, new ExpandHoverListener(this));
		expandTimer.setRepeats(false);
	}

	private Logger logger = Logger.getLogger(getClass().getName());

	private Timer expandTimer;
}
