/*
 * Drives mini mode through the main panel's action map on the Swing event thread, after a single
 * setup for the class builds and shows the main frame. Each test runs the switch action, then
 * scans every open window for a visible MiniModeWindow, and asserts on window visibility or on the
 * current deck player. The first test leaves mini mode through the full mode button, and the
 * second calls restoreMainWindow at its end. In both cases the main frame is back on screen for
 * whichever test runs next.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Mini mode: its key hides the main window and shows the mini mode window; the full mode button of the mini
 * window brings the main window back.
 */
class MiniModeWindowTest
{
    /**
     * Runs once for the class, inside invokeAndWait, so the tests start only after the frame has
     * been built and shown on the event thread.
     */
    @BeforeAll
    static void buildMainFrame() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
            MainFrame.getInstance().setVisible(true);
        });
    }

    /**
     * Depth-first search of the component tree. Each child is checked itself before its own
     * children are searched, and the first AbstractButton holding a listener of the given class is
     * returned. The result is null when nothing matches. A button is a Container too, so its
     * children are searched as well.
     */
    private static AbstractButton buttonWith(Container parent, Class<? extends ActionListener> listener)
    {
        for (Component c : parent.getComponents()) {
            if (c instanceof AbstractButton) {
                for (ActionListener l : ((AbstractButton) c).getActionListeners()) {
                    if (listener.isInstance(l)) {
                        return (AbstractButton) c;
                    }
                }
            }
            if (c instanceof Container) {
                AbstractButton found = buttonWith((Container) c, listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void keySwitchesToMiniModeAndFullModeButtonBack() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // The action is called directly with a null event, not through a key press.
            MainWindow.getInstance().mainPanel.getActionMap().get("switch_to_minimode").actionPerformed(null);
            assertFalse(MainFrame.getInstance().isVisible());
            MiniModeWindow mini = null;
            // Window.getWindows can also list hidden or disposed windows, so only a visible
            // MiniModeWindow counts. If several are visible, the last one in the list is kept.
            for (Window w : Window.getWindows()) {
                if (w instanceof MiniModeWindow && w.isVisible()) {
                    mini = (MiniModeWindow) w;
                }
            }
            assertNotNull(mini);

            // doClick(0) fires the listeners with no press delay. A null from buttonWith throws
            // here and fails the test.
            buttonWith(mini.getContentPane(), FullModeListener.class).doClick(0);
            assertTrue(MainFrame.getInstance().isVisible());
            // A window that is no longer displayable has been disposed, not merely hidden.
            assertFalse(mini.isDisplayable());
        });
    }

    @Test
    void playButtonPausesAndResumesTheDeck(@TempDir File dir) throws Exception
    {
        // The deck player is taken and loaded outside the event thread, before the switch. The
        // track length is read from the written file and set before loading.
        SoundPlayer player = AutoMixController.getInstance().getCurrentSong();
        TrackEntry track = new TrackEntry(ControlParentTest.writeWav(dir, "mini.wav", 5000));
        track.setLength(AudioDriver.readLength(track.getPath()));
        assertTrue(SoundPlayerTest.load(player, track));
        SwingUtilities.invokeAndWait(() -> {
            MainWindow.getInstance().mainPanel.getActionMap().get("switch_to_minimode").actionPerformed(null);
            MiniModeWindow mini = null;
            for (Window w : Window.getWindows()) {
                if (w instanceof MiniModeWindow && w.isVisible()) {
                    mini = (MiniModeWindow) w;
                }
            }
            assertNotNull(mini);
            MiniModePlayButton play = mini.getPlayButton();
            // First click starts playback. The second pauses and leaves the button selected. The
            // third resumes and clears the selection, so a selected button marks the paused state.
            play.doClick(0);
            assertTrue(player.isPlaying());
            play.doClick(0);
            assertFalse(player.isPlaying());
            assertTrue(play.isSelected());
            play.doClick(0);
            assertTrue(player.isPlaying());
            assertFalse(play.isSelected());
            // Stops the deck and brings the main window back, so the next test finds the frame as
            // the setup left it.
            player.pauseAndReset(false);
            mini.restoreMainWindow();
        });
    }
}
