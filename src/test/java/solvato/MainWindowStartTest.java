package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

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
        SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(false);
        MainWindow.main(new String[0]);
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
    }
}
