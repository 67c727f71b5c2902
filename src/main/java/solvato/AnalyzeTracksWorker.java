/*
 * Detects the BPM of each given track on a background thread while a progress dialog shows which
 * file is being analyzed and how many are finished. doInBackground publishes pairs of (action
 * code, value), and process unpacks them on the event thread to update the dialog. A detected
 * value is folded into a preferred range, rounded to two decimals, and stored in the archive and
 * the file tags. A "task_done" property change is fired when the loop ends, is cancelled or hits
 * the track limit.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Calculates tracks BPMs in a separate thread.
 */
public final class AnalyzeTracksWorker extends SwingWorker {

    private Logger logger = Logger.getLogger(getClass().getName());

    private ArrayList tracks;

    /**
     * Used from both the worker thread and the event thread, and created in the constructor with
     * the track count as its total.
     */
    private BpmAnalysisDialog progressDialog;

    private int trackCount;

    /**
     * @param tracks The tracks to analyze.
     */
    public AnalyzeTracksWorker(ArrayList tracks) {
        this.tracks = tracks;
        trackCount = 0;
        if (tracks != null) {
            trackCount = tracks.size();
        }
        progressDialog = new BpmAnalysisDialog(MainFrame.getInstance(), trackCount);
    }

    @Override
    protected Object doInBackground() {
        // Starts true and is ANDed with each archive update and tag write, so a single failed
        // write makes the final result false.
        boolean done = true;
        logger.info("Calculating BPM...");

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressDialog.setVisible(true);
            }
        });

        // check for restrictions
        boolean bpmLimited = FeatureFlags.isBpmLimited();
        // Counts from 1, so with the limit on, tracks 1 to 20 are analyzed and the message appears
        // when the 21st is reached.
        int trackCounter = 1;

        for (Object object : tracks) {
            Track track = (Track) object;

            // check for limitation of the BPM calculator
            if (bpmLimited && trackCounter > 20) {
                // give message and stop
                String title = Translations.getInstance().getString("general/dialogs/jdialog[@id='bpm_cal_limitation']/title");
                String message = Translations.getInstance().getString("general/dialogs/jdialog[@id='bpm_calculator_limitation']/message");

                WindowUtils.showMessage(MainFrame.getInstance(), 360, message, title);

                // Reports the total track count as progress before stopping early.
                publish(1, trackCount);
                firePropertyChange("task_done", false, true);
                return "done";
            }

            publish(0, track);

            double oldBPM = track.getBpm();

            // A track is analyzed if it has no BPM yet, if the preference to skip analyzed tracks
            // is off, or if it is the only track, so a single selected track is always
            // re-analyzed.
            if (oldBPM == 0 || !SystemPreferences.getInstance().mixer_isBPMCalculationSkipAnalysedTracks() || tracks.size() <= 1) {
                double bpm = FeatureFlags.detectBpm(track.getPath(), progressDialog.getFileProgressBar(), progressDialog.getBuffer());

                // handle cancelled
                boolean cancelled = progressDialog.isFinished() || isCancelled();
                if (cancelled) {
                    firePropertyChange("task_done", false, true);
                    break;
                }

                if (bpm > 0) {
                    double correctedBPM = bpm;

                    // correct BPM based on preferred range
                    int BPMRange = SystemPreferences.getInstance().getBPMRange(1);
                    // Only range 0 is adjusted: the value is doubled or halved until it lies
                    // between 70 and 165, e.g. 52 becomes 104 and 180 becomes 90; other ranges
                    // keep the detected value.
                    switch (BPMRange) {
                        case 0:
                            while (correctedBPM < 70) {
                                correctedBPM *= 2;
                            }
                            while (correctedBPM > 165) {
                                correctedBPM /= 2;
                            }
                            break;
                    }
                    bpm = correctedBPM;
                } else {
                    bpm = 0;
                }

                bpm = NumberRounder.round(bpm, 2);

                // update only if we have a valid return value
                if (bpm > 0 && bpm != oldBPM) {
                    // Only a positive value that differs from the stored one is saved, so the
                    // archive and tags are not rewritten when nothing changed.
                    track.setBpm(bpm);

                    // update tracks
                    done &= ArchiveManager.getInstance().updateFileBpm(track);
                    done &= Id3TagManager.getInstance().writeTags(track, true);

                    // Table selection and player displays are Swing components, so they are
                    // updated on the event thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            AppFrames.getInstance().getTrackTable().selectTrack(track);

                            // update BPM shown in player
                            if (ArchiveManager.isInAnyPlaylist(track)) {
                                PlayerManager.getInstance().getLeftPlayer().getTimeDisplay().refresh();
                                PlayerManager.getInstance().getRightPlayer().getTimeDisplay().refresh();
                            }
                        }
                    });
                }
            }

            // Progress advances for skipped tracks too, so the count matches the position in the
            // list.
            publish(1, trackCounter);
            trackCounter++;
        }

        firePropertyChange("task_done", false, true);
        return done;
    }

    @Override
    protected void process(java.util.List published) {
        // Each publish call adds two chunks in order, so values holds (action, value) pairs and
        // the index steps by two; action 0 carries a Track, any other code carries a count.
        Object[] values = published.toArray();
        for (int i = 0; i < values.length; i += 2) {
            int action = (Integer) values[i];

            switch (action) {
                case 0:
                    progressDialog.showFileInfo((Track) values[i + 1]);
                    break;

                default:
                    progressDialog.updateProgress((Integer) values[i + 1]);
                    break;
            }
        }
    }
}
