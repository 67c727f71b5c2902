/*
 * Re-reads ID3 tags for a list of tracks on a worker thread and pushes each result into the
 * archive, while a ReloadTagsDialog shows the current file and count. Each iteration checks for
 * cancellation first, then reads the tags, updates the archive entry and selects the track in the
 * track table. Progress goes through publish as action and payload pairs. A "task_done" property
 * change marks the end, whether the run finished or was cancelled.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Reads ID3-tags in a separate thread.
 */
public final class Id3TagReaderWorker extends SwingWorker {

    private Logger logger = Logger.getLogger(getClass().getName());

    private ArrayList tracks;

    private ReloadTagsDialog progressDialog;

    /**
     * Stays 0 when the list is null.
     */
    private int trackCount;

    /**
     * @param tracks The tracks to read the tags of.
     */
    public Id3TagReaderWorker(ArrayList tracks) {
        this.tracks = tracks;

        if (tracks != null) {
            trackCount = tracks.size();
        }

        progressDialog = new ReloadTagsDialog(MainFrame.getInstance(), trackCount);
    }

    @Override
    protected Object doInBackground() {
        logger.info("Reading " + trackCount + " ID3-Tags...");

        Stopwatch t = new Stopwatch(true);
        t.start();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressDialog.setVisible(true);
            }
        });

        ArchiveManager archiveManager = ArchiveManager.getInstance();
        int trackCounter = 1;

        for (Object obj : tracks) {
            Track track = (Track) obj;

            // handle cancelled
            boolean cancelled = progressDialog.isCancelled() || isCancelled();
            // Checked before each track, so a cancel stops before the next file is read; tracks
            // already handled keep their new data.
            if (cancelled) {
                break;
            }

            publish(0, track);

            Id3TagManager.getInstance().readTags(track);

            archiveManager.updateFile(track);

            AppFrames.getInstance().getTrackTable().selectTrack(track);

            publish(1, trackCounter);
            trackCounter++;
        }

        // Also fired after a cancel, since the loop only breaks.
        firePropertyChange("task_done", false, true);
        return true;
    }

    @Override
    protected void process(java.util.List published) {
        Object[] values = published.toArray();
        // Only the first action and payload pair of each delivered batch is applied; later pairs
        // published into the same batch are not shown.
        int action = (Integer) values[0];

        switch (action) {
            case 0:
                progressDialog.setCurrentFile((Track) values[1]);
                break;

            default:
                progressDialog.setProgress((Integer) values[1]);
                break;
        }
    }
}
