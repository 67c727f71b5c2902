/*
 * Applies the tag fields a user ticked in a tag editor panel to a batch of tracks on a background
 * thread. For each track it copies every selected field's text into the track through the setter
 * paired with that field. It then optionally writes the tags to the file, updates the archive
 * library and reports progress to a dialog. Dialog updates are posted to the Swing event thread
 * through process, keyed by a small integer message kind.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public final class EditTagsWorker
    extends SwingWorker
{
    /**
     * Shows the current track and the count done, and its cancel flag is polled before each track.
     */
    private Id3TagAnalysisDialog progressDialog;
    private Logger log = Logger.getLogger(this.getClass().getName());
    private ArchiveManager library;
    private TagEditor panel;
    private Track[] tracks;
    private int total = 0;


    public EditTagsWorker(TagEditor tagEditorPanel, Track[] tracks)
    {
        super();

        this.panel = tagEditorPanel;
        this.tracks = tracks;
        // The tracks array must be non-null here because its length is read.
        this.total = this.tracks.length;

        progressDialog = new Id3TagAnalysisDialog(MainFrame.getInstance(), total);
        library = ArchiveManager.getInstance();
    }

    /**
     * Returns a Boolean that is true only if every file write and library update in the batch
     * succeeded.
     */
    protected final Object doInBackground()
    {
        boolean fResult = true;
        boolean fCancelled;

        log.info("Editing ID3-Tags of " + total + " files...");

        // Swing components must be touched on the event thread, so showing the dialog is queued
        // and the loop does not wait for it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressDialog.setVisible(true);
            }
        });
        
        if (tracks != null)
        {
            // One-based count, so with three tracks the dialog is told 1, 2 and 3 as each one
            // finishes.
            int nProcessed = 1;
            for (Track track: tracks)
            {
                // Cancelling from the dialog or the worker stops before the next track, and tracks
                // already handled keep their changes.
                fCancelled = progressDialog.isCancelled() || isCancelled();

                if (fCancelled)
                    break;

                process(  FILE_INFO, track);

                if (panel.artistCheckBox.isSelected())
                    track.setArtist(panel.artistField.getText());

                if (panel.titleCheckBox.isSelected())
                    track.setGenre(panel.titleField.getText());

                if (panel.trackNrCheckBox.isSelected())
                    track.parseTrackNumber(panel.trackNrField.getText());

                if (panel.albumCheckBox.isSelected())
                    track.setTitle(panel.albumField.getText());

                if (panel.versionCheckBox.isSelected())
                    track.setComment(panel.versionField.getText());

                if (panel.yearCheckBox.isSelected())
                    try
                    {
                        // A failure here is logged and the remaining fields are still applied.
                        track.setComposer(panel.yearField.getText());
                    }
                    catch (Exception e)
                    {
                        log.log(Level.WARNING, "", e);
                    }

                if (panel.genreCheckBox.isSelected())
                {
                    String genre = panel.genreField.getText();
                    // An unseen genre is added and the list file saved at once, so later tracks in
                    // the batch find it and skip the save.
                    if (!panel.genreList.contains(genre))
                    {
                        panel.genreList.add(genre);
                        panel.genreList.save(SystemPreferences.getInstance().g_getGenresListFile());
                    }
                    track.setDisplayTitle(genre);
                }

                if (panel.commentCheckBox.isSelected())
                    track.setAlbum(panel.commentArea.getText());

                if (panel.bpmCheckBox.isSelected())
                    track.setBpmText(panel.bpmField.getText());

                if (panel.ratingCheckBox.isSelected())
                    track.setTrackIndex(panel.ratingBar.getRating());

                if (panel.replayGainCheckBox.isSelected())
                    try
                    {
                        String sGain = panel.replayGainField.getText();

                        // An empty field and unparsable text both end up passing 999.0.
                        if (!sGain.equals(""))
                            track.setRating(Float.valueOf(sGain).floatValue());
                        else
                            track.setRating(999.0);
                    }
                    catch (NumberFormatException e)
                    {
                        log.log(Level.INFO, "ReplayGain wrong format", e);
                        track.setRating(999.0);
                    }


                if (panel.saveToFileCheckBox.isSelected())
                {
                    fResult &= Id3TagManager.getInstance().writeTags(track, true);
                }


                // Because &= on booleans evaluates its right side, the library update runs even
                // after an earlier failure, but the result stays false from then on.
                fResult &= library.updateFile(track);
                if (!fResult)
                {
                   log.info("Couldn't save id3 tag, maybe file is in use. add to queue.");
                }
                
                process(UPDATE_PROGRESS, nProcessed);
                nProcessed++;
            }
        }

        // Reached after a cancel as well, so listeners always see 100 and the task_done event.
        setProgress(100);

        firePropertyChange("task_done", false, true);

        return (fResult);
    }


    /**
     * Message kinds passed as the first argument of process.
     */
    private final static int FILE_INFO = 0;
    private final static int UPDATE_PROGRESS = 1;


    /**
     * Element 0 must be an Integer kind and element 1 its payload, and a kind matching no case is
     * ignored.
     */
    protected final void process(final Object ... messages)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                switch ( ((Integer)messages[0]).intValue() )
                {
                    case FILE_INFO:

                        Track track = (Track)messages[1];
                        progressDialog.showFileInfo(track);
                        break;

                    case UPDATE_PROGRESS:
                        int nProcessed = ((Integer)messages[1]).intValue();
                        progressDialog.updateProgress(nProcessed);
                        break;
                }
            }
        });
    }
}
