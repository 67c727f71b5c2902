/*
 * Receives drags onto the file archive table and turns drops into archive changes. dragEnter
 * accepts a drag as a move only when it offers a Java file list, and dragExit re-enables the
 * table. drop branches on the offered flavor: an archive entry is moved or copied to the drop row
 * within the host's selected folder, and a file list adds each file, or each non-directory file
 * found under a dropped directory, to a target folder.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Diese Klasse ist Empfänger Der Drag'n'Drop-Operationen für die Dateien-View.
 *
 */
public final class FileDropTarget extends DropTarget
	implements DropTargetListener
{
	private FileArchiveTable table = null;
	private Logger logger;
	private AppFrames controller;

	public FileDropTarget(JComponent pompObj, AppFrames controller)
	{
		this.controller = controller;
		this.logger = Logger.getLogger(getClass().getName());
		// The component is cast here, so passing anything other than a FileArchiveTable fails with
		// a ClassCastException at construction.
		table = (FileArchiveTable) pompObj;
	}

	/**
	 * Gibt die Tabelle wieder frei, wenn der Drag den Bereich verlässt.
	 * 
	 * @param event
	 *            DragEvent
	 */
	public final synchronized void dragExit(DropTargetEvent event)
	{
		super.dragExit(event);
		// Makes the table usable again once the drag leaves its area.
		table.setEnabled(true);
	}

	/**
	 * Methode um zu überprüfen von woher die Drag-Operation stammt.
	 * 
	 * @param event
	 *            DragEvent
	 */
	public final synchronized void dragEnter(DropTargetDragEvent event)
	{
		// On entry only file-list drags are accepted, and always as a move.
		if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
		{
			event.acceptDrag(DnDConstants.ACTION_MOVE);
			logger.info("This Drag'n'Drop operation from extern.");
		}
		else
		{
			event.rejectDrag();
			logger.info("This Drag'n'Drop operation isn't supported at present.");
		}
		return;
	}

	/**
	 * Verarbeitet den Drop von Archiv-Einträgen oder Dateien.
	 * 
	 * @param event
	 *            DropEvent
	 */
	public final synchronized void drop(DropTargetDropEvent event)
	{
		Transferable tr;
		if ((tr = event.getTransferable()) != null)
		{
			tr.getTransferDataFlavors();
			if (tr.isDataFlavorSupported(ArchiveFlavors.ARCHIVE_FLAVOR))
			{
				Track dropped = null;
				try
				{
					Object o = tr
						.getTransferData(ArchiveFlavors.ARCHIVE_FLAVOR);
					List tracks = (List) o;
					// Only the first dropped entry is used; an empty list leaves dropped null.
					if (!tracks.isEmpty())
					{
						dropped = (Track) tracks.get(0);
					}
				}
				catch (UnsupportedFlavorException e)
				{
				}
				catch (IOException e)
				{
				}

				// A failed read or an empty list ends the drop as completed without changing the
				// archive.
				if (dropped == null)
				{
					event.dropComplete(true);
					return;
				}

				int dropRow = table.rowAtPoint(event.getLocation());
				Folder folder = table.getHost().getSelectedGroup();
				int draggedRow;
				// Action value 2 is DnDConstants.ACTION_MOVE. Moving upward inserts first, which
				// shifts the original down one place, so it is removed at draggedRow + 1; for
				// example dragged 5, drop 2 inserts at 2 and removes the old copy at 6. Without a
				// move the entry stays in both places.
				if ((draggedRow = ((TreeNode2) dropped).indexInParent()) > dropRow)
				{
					folder.insertChild(dropRow, dropped);
					if (event.getDropAction() == 2)
					{
						((TreeNode2) dropped).getParent().removeChild(
							draggedRow + 1);
					}
				}
				else
				{
					// Moving downward inserts below the drop row and then removes the original
					// above it, which pulls the entry back up; for example dragged 1, drop 4
					// inserts at 5, removes 1, and the entry ends at row 4.
					if (event.getDropAction() == 2)
					{
						folder.insertChild(dropRow + 1, dropped);
						((TreeNode2) dropped).getParent().removeChild(
							draggedRow);
					}
					else
					{
						folder.insertChild(dropRow, dropped);
					}
				}
				table.getHost().refreshView();
				table.selectRow(dropRow);

				event.dropComplete(true);
			}
			else if (tr
				.isDataFlavorSupported(PlaylistTransferable.PLAYLIST_FILES_FLAVOR))
			{
				try
				{
					tr.getTransferData(PlaylistTransferable.PLAYLIST_FILES_FLAVOR);
				}
				catch (UnsupportedFlavorException ufe)
				{
					logger.log(Level.WARNING, "", ufe);
				}
				catch (IOException e)
				{
					logger.log(Level.WARNING, "", e);
					return;
				}
			}
			else if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
			{
				event.acceptDrop(DnDConstants.ACTION_MOVE);
				try
				{
					List trackList = (List) tr
						.getTransferData(DataFlavor.javaFileListFlavor);
					// Files go to the controller's selected folder, or to the unsorted group when
					// none is selected.
					Folder folder = controller.getSelectedGroup();
					if (folder == null)
					{
						folder = ArchiveManager.getInstance()
							.getUnsortedGroup();
					}
					for (Iterator it = trackList.iterator(); it.hasNext();)
					{
						File file = (File) it.next();
						// Plain files are added directly; anything else is scanned and only the
						// non-directory results are added.
						if (file.isFile())
						{
							addTrack(folder, new Track(file));
						}
						else
						{
							ArrayList scannedFiles = FileScanner.scan(file,
								true);
							for (Iterator fit = scannedFiles.iterator(); fit
								.hasNext();)
							{
								File folderFile = (File) fit.next();
								if (folderFile.isDirectory())
								{
									continue;
								}
								addTrack(folder, new Track(folderFile));
							}
						}
					}
					// Selects the target folder once all files are added.
					controller.selectGroup(folder);
				}
				catch (UnsupportedFlavorException ufe)
				{
					logger.log(Level.WARNING, "", ufe);
				}
				catch (IOException e)
				{
					logger.log(Level.WARNING, "", e);
				}
			}
		}
		else
		{
			return;
		}
	}

	/**
	 * Diese Methode fügt eine neue Datei zum Pool hinzu bzw. zu dem
	 * ausgewählten Verzeichnis.
	 */
	private static void addTrack(final Folder folder, Track track)
	{
		ArchiveManager.getInstance().addFileToGroup(folder, track);
	}
}
