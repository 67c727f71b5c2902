package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Swing worker that calculates the replay gain for the given tracks
 */
public final class ReplayGainWorker extends SwingWorker {
    private Logger          logger                  = Logger.getLogger(this.getClass().getName());
    private ArrayList<Track>           tracks;
    private AnalyzeFilesDialog progressDialog;
    private int             trackCount              = 0;
    private SystemPreferences preferences;
    private Runnable[]      doneCallbacks;

    /** Counter for the number of analyzed files for the nag screen */
    private static int      processedCount          = 0;

    /**
     * Creates a new Replay Gain worker instance
     *
     * @param tracks
     *            the files to analyze
     * @param doneCallbacks
     *            the callback methods that will be called after the worker
     *            completed its work
     */
    public ReplayGainWorker(final ArrayList<Track> tracks, final Runnable... doneCallbacks) {
        this.doneCallbacks = doneCallbacks;
        this.preferences = SystemPreferences.getInstance();
        this.tracks = tracks;

        if (tracks != null) {
            trackCount = tracks.size();
        }

        this.progressDialog = new AnalyzeFilesDialog(MainFrame.getInstance(), this.trackCount);
    }

    /**
     * Going through the files to analyze in the background
     *
     * @return result
     */
    @Override
    protected final Object doInBackground() {
        logger.info("Calculating Replay Gain for " + this.trackCount + " files...");
        // doInBackground runs off the event thread, so the dialog is shown through invokeLater.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressDialog.setVisible(true);
            }
        });

        /* calculate gain offset */
        final double gainOffset = preferences.getRGReferenceVolume() - 89d;

        final boolean rgSkipAnalysedTracks = preferences.isRGSkipAnalysedTracks();

        final boolean volumeLimited = FeatureFlags.isVolumeLimited();

        int trackCounter = 1;

        /* calculate gain values for all tracks and store them */
        for (final Track track : tracks) {
            /* Nag if limited version and we are already beyond the limit */
            if (volumeLimited && processedCount > 20) {
                final String subject = Translations.getInstance().getString("general/dialogs/jdialog[@id='volume_normalisation_limitation']/title");
                final String message = Translations.getInstance().getString("general/dialogs/jdialog[@id='volume_normalisation_limitation']/message");
                WindowUtils.showMessage(MainFrame.getInstance(), 360, message, subject);
                // Fills the progress bar before the early return, so the dialog shows the work as
                // finished.
                process(1, this.trackCount);
                firePropertyChange("task_done", false, true);
                return "done";
            }

            /*
             * update current processed file, using 0 as progress bar ID allows
             * us to set the current dir and file name at the same time in the
             * background thread.
             */
            process(0, track);

            /* check if track has been analyzed already */
            final double oldRGGain = track.getRating();

            // Measure when skipping is off, when the stored value is 999 (treated as not yet
            // analysed), or when only one track is given, so a single track is always re-measured.
            if (!rgSkipAnalysedTracks || (oldRGGain == 999d) || (tracks.size() <= 1)) {
                /* measure the gain and adjust it to the given reference volume */
                AudioDriver.init();
                // The measured gain is shifted to the configured reference volume; a reference of
                // 92 adds 3 to every result.
                final double gain = AudioDriver.measureGain(
                                        track.getPath(),
                                        progressDialog.getDirProgressBar(),
                                        progressDialog.getCancelFlag()
                                    )
                                    + gainOffset;

                /* stop if the analysis was cancelled */
                if (progressDialog.isCancelled() || (isCancelled())) {
                    // On cancel, the gain just measured is dropped, and this track counts neither
                    // toward progress nor toward processedCount.
                    break;
                }

                /* store the gain only if it changed */
                if (gain != track.getRating()) {
                    // Tags and the archive are written only when the value changed, which avoids
                    // rewriting files that are unchanged.
                    track.setRating(gain);

                    /* now check if preference to save meta data is turned on */
                    if (preferences.isSaveMetaInformationToFile()) {
                        Id3TagManager.getInstance().writeTags(track, true);
                    }

                    ArchiveManager.getInstance().updateFileReplayGain(track);
                }
            }

            /* update the progress bar */
            process(1, trackCounter++);

            // Skipped tracks count toward the limit as well.
            processedCount++;
        }

        /* mark the worker as done */
        firePropertyChange("task_done", false, true);
        return "done.";
    }

    /** Executes the callback methods */
    @Override
    protected final void done() {
        super.done();

        if (doneCallbacks != null) {
            // Callbacks run in the order given, on the event thread, after the background work
            // ends.
            for (final Runnable callback : doneCallbacks) {
                callback.run();
            }
        }
    }

    /** Updates the file name that is currently processed */
    protected final void process(final Object... list) {
        /*
         * we can be sure to have only integers in the list. we use a 0 as first
         * element if we want to set the current dir + file name, and a 1 if we
         * want to set the progress bar.
         */
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // list[0] is 0 or 1. After a 0, list[1] is a Track; after a 1, it is an Integer
                // progress value.
                if ((Integer) list[0] == 0) {
                    progressDialog.setCurrentFile((Track)list[1]);
                } else {
                    progressDialog.setProgress((Integer) list[1]);
                }
            }
        });
    }
}
