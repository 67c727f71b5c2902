package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The program's start: the main window shows with its two decks, the mixer and the file archive, and an
 * unlicensed installation gets the licence reminder in front of a disabled main window.
 */
class MainWindowStartTest
{
    @Test
    void startShowsMainWindowWithDecksMixerAndArchive() throws Exception
    {
        // Switched off before main so that no empty-archive dialog opens next to the licence
        // reminder.
        SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(false);
        MainWindow.main(new String[0]);
        // An empty task: once it has run, everything main queued on the event thread before it has
        // run too.
        SwingUtilities.invokeAndWait(() -> { });

        MainFrame frame = MainFrame.getInstance();
        assertTrue(frame.isShowing());
        PlayerManager players = frame.getModel();
        assertTrue(players.getLeftPlayer().isShowing());
        assertTrue(players.getRightPlayer().isShowing());
        assertNotSame(players.getLeftPlayer(), players.getRightPlayer());
        assertTrue(SwingUtilities.isDescendingFrom(MixerRoot.getInstance(), frame));
        assertTrue(SwingUtilities.isDescendingFrom(AppFrames.getInstance(), frame));

        assertTrue(ActivationPopup.getInstance().isShowing());
        assertFalse(frame.isEnabled());

        // the reminder's Start, once its countdown has run out, releases the main window and its silent mode:
        // a track that can't be loaded is reported in a message box
        ActivationPopup.getInstance().countdown = 1;
        for (int wait = 0; wait < 50 && !ActivationPopup.getInstance().startButton.isEnabled(); wait++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> ActivationPopup.getInstance().startButton.doClick());
        assertTrue(frame.isEnabled());
        assertFalse(SystemPreferences.getInstance().isSilentMode());
        // With silent mode off, a missing file must produce the error box whose title comes from
        // the error translations.
        players.getLeftPlayer().loadTrack(new TrackEntry("/no/such/track.mp3"));
        JDialog box = MidiTestSupport.shownDialog();
        assertTrue(box != null && box.getTitle().equals(
            ComponentFactory.getErrorMessages().translate("errors/jdialog[@id='load_file']/title")));
        // Disposed so the box does not stay open for later tests.
        box.dispose();
    }
}
