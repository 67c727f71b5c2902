/*
 * Looks up the dialog's disc on freedb on a background thread, copies the matched record into the
 * disc and its track objects, and then fills the dialog's labels. doInBackground sets the wait
 * cursor and queries only when the disc's artist field is non-empty and the preferences allow
 * reading from CDDB. The connection is closed in a finally block, and done restores the default
 * cursor.
 */
package solvato;

import com.zeddware.jfreedb.FreedbConnector;
import com.zeddware.jfreedb.FreedbException;
import com.zeddware.jfreedb.bo.FreedbQueryMatch;
import com.zeddware.jfreedb.bo.FreedbRecord;

import java.awt.Cursor;
import java.util.List;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class CddbQueryWorker extends SwingWorker {

	private CddbLookupDialog dialog;

	CddbQueryWorker(CddbLookupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground() {
		dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (!dialog.disc.artist.equals("")) {
			Id3TagManager tagManager = Id3TagManager.getInstance();
			TrackInfo2 disc = dialog.disc;
			if (tagManager.preferences.isReadFromCDDB()) {
				tagManager.logger.info("readCDTags");
				FreedbConnector connector = new FreedbConnector("djuser", "www.djapp.example", "DjApp", "2");
				try {
					if (connector.connect()) {
						// The duration is cast to int, dropping any fraction.
						List list = connector.query(disc.artist, disc.items.size(), disc.trackOffsets, (int) disc.duration);
						tagManager.logger.info("freedb query = " + list);
						if (list == null) {
							tagManager.logger.info("No FreeDB item found for cddb query = " + disc.cddbQuery);
						} else {
							// Copy the data of every match to the disc and its tracks
							for (FreedbQueryMatch match : (List<FreedbQueryMatch>) list) {
								// Each match overwrites the same disc and track fields, so when
								// there are several matches the last one's values remain.
								String category = match.getCategory();
								FreedbRecord record = connector.read(category, match.getDiscId());
								String discTitle = record.getDiscTitle();
								// For example, "Rock/Album" gives genre "Rock" and title "Album";
								// with no slash, both get the whole string.
								String[] parts = discTitle.split("/");
								disc.genre = parts[0];
								disc.title = parts.length > 1 ? parts[1] : parts[0];
								disc.path = record.getGenre();
								record.getSubmittedVia();
								String.valueOf(record.getRevision());
								disc.duration = record.getDiscLength();
								String year = record.getYear();
								disc.comment = year;
								String[] trackTitles = record.getTrackTitles();
								// Needs disc.items to hold at least as many entries as the record
								// has track titles.
								for (int i = 0; i < trackTitles.length; i++) {
									BaseSettingsPanel track = (BaseSettingsPanel) disc.items.get(i);
									track.setGenre(trackTitles[i]);
									track.setArtist(disc.genre);
									track.setYear(year);
									track.setCategory(category);
									track.setDiscTitle(discTitle);
								}
							}
						}
					}
				} catch (FreedbException e) {
					tagManager.logger.info("Couldn't read from cddb. Maybe no internet connection");
				} finally {
					try {
						connector.disconnect();
					} catch (FreedbException e) {
						tagManager.logger.log(Level.WARNING, "", e);
					}
				}
			}
		}
		dialog.trackTable.refreshTable();

		// Show the disc info.
		TrackInfo2 tmpDisc = dialog.disc;
		
		dialog.artistLabel.setText(tmpDisc.genre);
		dialog.titleLabel.setText(tmpDisc.title);			
		dialog.yearLabel.setText(tmpDisc.comment);
		long duration = tmpDisc.duration;
		// Treats duration as seconds, so 185 shows as " 03:05".
		dialog.lengthLabel.setText(String.format(" %02d:%02d",duration / 60,duration % 60));
		dialog.genreLabel.setText(tmpDisc.path);
		
		return "CDDB Query";
	}

	@Override
	protected final void done() {
		// SwingWorker calls this once doInBackground has finished, whether it returned or threw.
		dialog.setCursor(Cursor.getDefaultCursor());
	}

}
