/*
 * Builds the main window once, with user.home in a temporary folder, and runs archive table jobs
 * on audio generated here with known content: tag editing, BPM, ReplayGain, silence detection and
 * an export. wav writes 16-bit mono PCM from a sample function. select adds files to the Unsorted
 * group, shows it and reselects their rows until the selection stays put. stored fetches the
 * archive's record of a file by path. All tests share the one window, archive and folder, and
 * nothing here removes a file once added.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.IntToDoubleFunction;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs of the file archive table in the main window: the tag editor, BPM, ReplayGain and silence analysis
 * of generated WAVs of known tempo and level, and the decks' playlists after an archive export.
 */
class FileArchiveJobsTest
{
    @TempDir
    static File dir;

    private static AppFrames archive;

    @BeforeAll
    static void buildMainFrame() throws Exception
    {
        // Set before the main window is built, since it is built only once for the class.
        System.setProperty("user.home", dir.getAbsolutePath());
        MidiTestSupport.buildMainWindow();
        archive = AppFrames.getInstance();
    }

    /** a mono 44.1 kHz WAV of the given samples (full scale 1) */
    private static File wav(String name, double seconds, IntToDoubleFunction sample) throws Exception
    {
        // seconds times 44100 samples at two bytes each: 3 s gives 132300 samples and 264600
        // bytes.
        byte[] data = new byte[(int) (seconds * 44100) * 2];
        for (int i = 0; i < data.length / 2; i++) {
            // Samples must stay within -1 to 1 so the scaled value fits in a short.
            short s = (short) Math.round(sample.applyAsDouble(i) * 32767);
            // Low byte first, matching the little-endian format given to AudioFormat below.
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        File file = new File(dir, name);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), new AudioFormat(44100f, 16, 1, true, false),
                data.length / 2), AudioFileFormat.Type.WAVE, file);
        return file;
    }

    /** puts the files into the archive, shows its Unsorted group and selects their rows */
    private static ArrayList<Track> select(File... files) throws Exception
    {
        for (File file : files) {
            // The result is not checked, so a file the archive already holds does not stop the
            // helper.
            ArchiveManager.getInstance().addFileToUnsorted(new Track(file));
        }
        SwingUtilities.invokeAndWait(() -> {
            Folder unsorted = ArchiveManager.getInstance().getUnsortedGroup();
            DefaultMutableTreeNode node = archive.findNode((DefaultMutableTreeNode) archive.getGroupTree().getModel().getRoot(), unsorted);
            archive.getGroupTree().setSelectionPath(new TreePath(node.getPath()));
            // selecting the group again loads nothing: show the files just added to it
            archive.loadGroup(unsorted, false, false);
        });
        FileArchiveTable table = archive.getTrackTable();
        // A one-element array, so the polling lambda can count consecutive good polls.
        int[] steady = {0};
        SoundPlayerTest.waitFor(() -> {
            // a group load that ends after its rows show resets the selection: select until it holds a while
            ArrayList<File> selected = new ArrayList<>();
            for (Track track : table.getSelectedTrackArray()) {
                selected.add(track.getFile());
            }
            // Three matching polls in a row are needed: steady goes 1, 2, 3, and only then is it
            // above 2.
            if (selected.size() == files.length && selected.containsAll(Arrays.asList(files))) {
                return ++steady[0] > 2;
            }
            steady[0] = 0;
            // Otherwise start over: clear the selection and reselect each row whose track file is
            // one of the wanted files.
            table.clearSelection();
            for (int row = 0; row < table.getRowCount(); row++) {
                for (File file : files) {
                    // The view row is converted because a sorted table's view and model indexes
                    // can differ.
                    if (table.getTrack(table.convertRowIndexToModel(row)).getFile().equals(file)) {
                        table.addRowSelectionInterval(row, row);
                    }
                }
            }
            return false;
        });
        // Returned in table order, not argument order, which is why the ReplayGain test matches
        // tracks by file.
        return table.getSelectedTracks();
    }

    private static TagEditor find(Container container)
    {
        for (Component child : container.getComponents()) {
            // Depth-first: a TagEditor child is returned as is, and any other container is
            // searched before its later siblings.
            TagEditor editor = child instanceof TagEditor ? (TagEditor) child : child instanceof Container ? find((Container) child) : null;
            if (editor != null) {
                return editor;
            }
        }
        return null;
    }

    private static Track stored(File file)
    {
        // The record the archive holds for this path; assertions check it rather than the Track
        // handed to select.
        return ArchiveManager.getInstance().getArchiveModel().getFileBySrc(file.getPath());
    }

    @Test
    void tagEditorFromTheTablePopupSavesTagsRatingAndBpm() throws Exception
    {
        File song = PlayerPlaylistTest.mp3(dir, "song.mp3");
        AudioFile audioFile = AudioFileIO.read(song);
        // An artist tag is written first, so the later read shows the save replaced it.
        audioFile.getTagOrCreateAndSetDefault().setField(FieldKey.ARTIST, "Old Artist");
        audioFile.commit();
        select(song);
        SwingUtilities.invokeAndWait(() -> {
            TablePopupMenu menu = TablePopupMenu.getInstance(archive);
            // The enabled state is refreshed for the current selection before it is asserted.
            menu.updateForSelection();
            JMenuItem edit = ComponentFactory.getInstance().getMenuItem(menu, "edit_id3tags");
            assertTrue(edit.isEnabled());
            edit.doClick();
        });
        TagEditor shown = null;
        for (Window window : Window.getWindows()) {
            // Keeps the first showing window that contains a TagEditor.
            shown = window.isShowing() && shown == null ? find(window) : shown;
        }
        assertNotNull(shown);
        TagEditor editor = shown;
        SwingUtilities.invokeAndWait(() -> {
            editor.artistField.setText("New Artist");
            editor.bpmField.setText("126.5");
            editor.ratingBar.setRating(4);
            editor.saveToFileCheckBox.setSelected(true);
            editor.getOkButton().doClick();
        });
        // The dialog closing marks the end of the OK handling before the record and file are read.
        SoundPlayerTest.waitFor(() -> !editor.dialog.isShowing());
        assertEquals("New Artist", stored(song).getArtist());
        assertEquals(126.5, stored(song).getBpm());
        // The file is read again from disk because saving to file was switched on.
        assertEquals("New Artist", AudioFileIO.read(song).getTag().getFirst(FieldKey.ARTIST));
        // A new editor for the stored record shows the rating of 4, so the rating was kept with
        // the record.
        SwingUtilities.invokeAndWait(() -> assertEquals(4, TagEditor.open(new Track[] {stored(song)}).ratingBar.getRating()));
    }

    @Test
    void renamePatternTakesAnArtistWithADollarSign()
    {
        // A dollar sign is special in java.util.regex replacement strings; the expected name keeps
        // it as plain text.
        assertEquals("Ke$ha - Tik Tok.mp3", TagEditor.buildFileName("{artist} - {title}", "Ke$ha", "Tik Tok", "/music/01.mp3"));
    }

    @Test
    void bpmAnalysisStoresTheTempoOfAClickTrackAndClosesItsDialog() throws Exception
    {
        // a 20 ms click every 500 ms: 120 BPM
        File clicks = wav("clicks.wav", 8, i -> i % 22050 < 882 ? 0.8 * Math.sin(i * 0.14) : 0);
        ArrayList<Track> tracks = select(clicks);
        SwingUtilities.invokeAndWait(() -> archive.calcBpmOfSelectedTracks());
        // Waits on the selected track, then checks the archive's record against 120 within 0.5.
        SoundPlayerTest.waitFor(() -> tracks.get(0).getBpm() > 0);
        assertEquals(120.0, stored(clicks).getBpm(), 0.5);
        // Passes only once no BpmAnalysisDialog is showing, so the job must close its dialog
        // itself.
        SoundPlayerTest.waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof BpmAnalysisDialog && window.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    void replayGainFollowsTheLoudnessOfTones25dBApart() throws Exception
    {
        // A step of 0.0627 radians per sample at 44100 Hz gives a tone of about 440 Hz at half
        // scale.
        File loud = wav("loud.wav", 3, i -> 0.5 * Math.sin(i * 0.0627));
        // 10 to the power -25/20 is about 0.056, the amplitude ratio of a 25 dB drop.
        File quiet = wav("quiet.wav", 3, i -> 0.5 * Math.pow(10, -25 / 20.0) * Math.sin(i * 0.0627));
        ArrayList<Track> tracks = select(loud, quiet);
        SwingUtilities.invokeAndWait(() -> archive.analyzeSelectedTracks());
        // Waits until neither track's rating reads 999.0; the analysis result is read through
        // getRating.
        SoundPlayerTest.waitFor(() -> tracks.get(0).getRating() != 999.0 && tracks.get(1).getRating() != 999.0);
        Track loudTrack = tracks.get(tracks.get(0).getFile().equals(loud) ? 0 : 1);
        Track quietTrack = tracks.get(tracks.get(0).getFile().equals(loud) ? 1 : 0);
        // The quieter tone should get 25 dB more, within 0.2 dB.
        assertEquals(25.0, quietTrack.getRating() - loudTrack.getRating(), 0.2);
    }

    @Test
    void silenceDetectionOfALoadedTrackFindsWhereItsSoundBeginsAndEnds() throws Exception
    {
        // The first 44100 samples, one second, are silent, and then the tone runs to the
        // three-second end.
        TrackEntry lead = new TrackEntry(wav("lead.wav", 3, i -> i < 44100 ? 0 : 0.5 * Math.sin(i * 0.0627)).getPath());
        lead.setLength(AudioDriver.readLength(lead.getPath()));
        LoadTrackTask task = (LoadTrackTask) MainFrame.getInstance().getModel().getLeftPlayer().loadTrack(lead);
        // get blocks until loading has finished, so the detection below works on a loaded track.
        task.get();
        // LoadTrackTask starts it behind the licence check (feature 20)
        new SilenceDetectRunnable(task).run();
        // Sound starts at 1000 ms and runs to the file's 3000 ms end.
        assertEquals(1000, lead.getSilenceStartPosition());
        assertEquals(3000, lead.getEndPosition());
    }

    @Test
    void decksPlaylistsKeepWorkingAfterAnArchiveExport() throws Exception
    {
        PlayList deckA = MainFrame.getInstance().getModel().getLeftPlayer().getPlaylistPanel().getStore();
        // Cleared first, so the count below covers only tracks added in this test.
        deckA.clear();
        select(wav("first.wav", 1, i -> 0));
        SwingUtilities.invokeAndWait(() -> archive.refreshRow(1));

        // Called directly on the test thread, so the export has finished before the second file is
        // added.
        new ExportArchiveWorker(new File(dir, "archive.ufa")).doInBackground();

        select(wav("second.wav", 1, i -> 0));
        SwingUtilities.invokeAndWait(() -> archive.refreshRow(1));
        // Two tracks are expected, one from each round of select and refreshRow, before and after
        // the export.
        assertEquals(2, deckA.getTracks().size());
        // clear must report true here and leave no tracks behind.
        assertTrue(deckA.clear());
        assertEquals(0, deckA.getTracks().size());
    }
}
