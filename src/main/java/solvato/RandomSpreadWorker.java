/*
 * Spreads the tracks of the selected group across the left and right players' playlists in random
 * order. doInBackground collects the tracks, records each playlist's row count before adding,
 * shuffles them and alternates them between the two tables. It returns TRUE only when a track list
 * was found. done then loads the first entry into any player whose playlist had been empty and
 * refreshes both tables.
 */
package solvato;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class RandomSpreadWorker extends SwingWorker {
	private SoundPlayer leftModel;
	private SoundPlayer rightModel;

	private BasePlaylistView leftTable;
	private BasePlaylistView rightTable;

	/**
	 * Stays -1 until doInBackground records the real counts; done compares against 0, so only a
	 * table that was empty before the spread gets a track loaded.
	 */
	private int leftInitialRowCount = -1;
	private int rightInitialRowCount = -1;

	private FileTreePopupMenu menu;

	RandomSpreadWorker(final FileTreePopupMenu popMenu) {
		this.menu = popMenu;
	}

	@Override
	protected final Object doInBackground() {
		leftModel = MainFrame.getInstance().getModel().getLeftPlayer();
		rightModel = MainFrame.getInstance().getModel().getRightPlayer();
		Folder checkFolder = null;
		if ((checkFolder = menu.tree.getSelectedGroup()) == null) {
			return Boolean.FALSE;
		}
		ArrayList<Track> tempTracks = null;
		if (checkFolder instanceof PlaylistHistory) {
			PlaylistHistory castFolder = (PlaylistHistory) checkFolder;
			tempTracks = DatabaseManager.getInstance().getTracks(castFolder.getKey(), true,
					false);
		} else if (checkFolder.getKey().equals("2")) {
			tempTracks = (ArrayList<Track>) ArchiveManager.getInstance().getFileList();
		} else {
			tempTracks = ArchiveManager.getInstance().getFiles(checkFolder, true);
		}
		if (tempTracks == null) {
			return Boolean.FALSE;
		}
		leftTable = leftModel.getPlaylistPanel().getTable();
		rightTable = rightModel.getPlaylistPanel().getTable();

		leftInitialRowCount = leftTable.getTableModel().getRowCount();
		rightInitialRowCount = rightTable.getTableModel().getRowCount();

		// The fetched list is shuffled in place; even indices then go left and odd ones right, so
		// 5 tracks put 3 on the left and 2 on the right.
		Collections.shuffle(tempTracks);
		for (int i = 0, count = tempTracks.size(); i < count; i++) {
			if ((i % 2) == 0) {
				leftTable.addEntry((Track) tempTracks.get(i));
			} else {
				rightTable.addEntry((Track) tempTracks.get(i));
			}
		}
		return Boolean.TRUE;
	}

	@Override
	protected final void done() {
		Boolean result = Boolean.FALSE;
		try {
			result = (Boolean) get();
			// On FALSE nothing is loaded or refreshed; an exception from get is only logged, and
			// the steps below still run.
			if (!result.booleanValue()) {
				return;
			}
		} catch (InterruptedException ie) {
			menu.logger.log(Level.WARNING, "", ie);
		} catch (ExecutionException ee) {
			menu.logger.log(Level.WARNING, "", ee);
		}

		if (leftInitialRowCount == 0) {
			leftModel.loadTrack(leftTable.getItemAt(0), new PropertyChangeListener[0]);
		}
		if (rightInitialRowCount == 0) {
			rightModel.loadTrack(rightTable.getItemAt(0), new PropertyChangeListener[0]);
		}
		leftTable.refreshTable();
		rightTable.refreshTable();
	}
}
