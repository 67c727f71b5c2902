/*
 * Opens the setup dialog on its Keymap page once for both tests and drives it two ways:
 * java.awt.Robot clicks the Learn button and presses real keys, while the Clear, Reset, Export and
 * Import listeners are called directly on the event thread with a null event. Rows are found by
 * action name in the table model and converted to view indexes before selection, since the view
 * order can differ from the model. Both tests share the page and its keymap state, and Robot input
 * needs a display on which the visible frame receives the keys.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Setup > Keymap: learn a key for an action, clear it, reset all, export the keymap to a .ukm file and import it
 * back. Without the professional edition the buttons are disabled, so the test begins behind that check: it enables
 * Learn, clicks it and presses real keys, and runs the listeners of the other buttons.
 */
class KeymapSetupPageTest
{
    private static KeymapSetupPage page;

    /**
     * The stroke expected in the key column after Control and then R are pressed.
     */
    private static final KeyStroke CTRL_R = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK);

    @BeforeAll
    static void openPage() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
            MainFrame.getInstance().setVisible(true);
            SetupDialog dialog = SetupDialog.getInstance();
            dialog.setVisible(true);
            // The Keymap button is clicked on the event thread, and the page field is read there
            // afterwards.
            MidiTestSupport.button(dialog, "Keymap").doClick();
            page = dialog.keymapPanel;
        });
        // The table and Learn button may still be null right after the click, so the test waits
        // for both.
        waitFor(() -> page.keyTable != null && page.learnButton != null);
        // Learn is disabled without the professional edition; enabling it here lets the Robot
        // click reach it.
        SwingUtilities.invokeAndWait(() -> page.learnButton.setEnabled(true));
    }

    /**
     * Polls every 50 ms, at most 100 times, then asserts once more so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Searches column 0 of the model; an unknown action throws an AssertionError that names it.
     */
    private static int modelRow(String action)
    {
        ShortcutTableModel model = page.keyTable.getTableModel();
        for (int row = 0; row < model.getRowCount(); row++) {
            if (action.equals(model.getValueAt(row, 0))) {
                return row;
            }
        }
        throw new AssertionError("no row " + action);
    }

    /**
     * Column 1 holds the action's KeyStroke, or null when it has none.
     */
    private static Object keyOf(String action)
    {
        return page.keyTable.getTableModel().getValueAt(modelRow(action), 1);
    }

    /** selects the row of the action, clicks Learn and presses the keys, releasing them in reverse order */
    private static void learn(String action, int... keys) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Model row is converted to view row, because selection works on view indexes.
            int view = page.keyTable.convertRowIndexToView(modelRow(action));
            page.keyTable.setRowSelectionInterval(view, view);
        });
        Point at = page.learnButton.getLocationOnScreen();
        Robot robot = new Robot();
        // Auto-wait-for-idle lets each mouse and key event be handled before the next one is sent.
        robot.setAutoWaitForIdle(true);
        robot.mouseMove(at.x + page.learnButton.getWidth() / 2, at.y + page.learnButton.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        for (int key : keys) {
            robot.keyPress(key);
        }
        // Keys are released in reverse, so Control stays down until R is released.
        for (int i = keys.length - 1; i >= 0; i--) {
            robot.keyRelease(keys[i]);
        }
    }

    /** approves the file in the chooser as soon as the chooser shows */
    static void approveWhenShown(JFileChooser chooser, File file)
    {
        // If a listener shows the chooser modally, its invokeAndWait call does not return until
        // the chooser closes, so this thread waits up to 200 times 50 ms, about 10 seconds, for
        // the chooser to show and then queues the selection and approval on the event thread; on
        // interrupt it gives up without approving.
        new Thread(() -> {
            for (int i = 0; i < 200 && !chooser.isShowing(); i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
            SwingUtilities.invokeLater(() -> {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            });
        }).start();
    }

    @Test
    void learnExportClearResetAndImport(@TempDir File dir) throws Exception
    {
        File keymap = new File(dir, "mine.ukm");
        // A complete stroke ends learning, so the Learn button is expected to be deselected again.
        learn("p1_rev", KeyEvent.VK_CONTROL, KeyEvent.VK_R);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(CTRL_R, keyOf("p1_rev"));
            assertFalse(page.learnButton.isSelected());

            // Even after discardChanges the main window reports Ctrl+R, so the learned key is
            // already applied there.
            page.discardChanges();
            assertEquals(CTRL_R, MainWindow.getInstance().getKeyStroke("p1_rev"));
        });

        // The approver starts before the listener, so it is already polling when the chooser
        // opens.
        approveWhenShown(KeymapExportChooser.getInstance(), keymap);
        SwingUtilities.invokeAndWait(() -> new ExportKeymapListener(page).actionPerformed(null));
        assertTrue(keymap.isFile());

        SwingUtilities.invokeAndWait(() -> {
            int view = page.keyTable.convertRowIndexToView(modelRow("p1_rev"));
            page.keyTable.setRowSelectionInterval(view, view);
            // Clear acts on the selected row, which is why p1_rev is selected first.
            new ClearShortcutListener(page).actionPerformed(null);
            assertNull(keyOf("p1_rev"));

            // Reset restores the defaults: p1_rev has none, p1_play is the plain A key.
            new ResetShortcutsListener(page).actionPerformed(null);
            assertNull(MainWindow.getInstance().getKeyStroke("p1_rev"));
            assertEquals(KeyStroke.getKeyStroke("pressed A"), keyOf("p1_play"));
        });

        approveWhenShown(KeymapImportChooser.getInstance(), keymap);
        SwingUtilities.invokeAndWait(() -> new ImportKeymapListener(page).actionPerformed(null));
        // After the import, Ctrl+R must be back in both the table and the main window.
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(CTRL_R, keyOf("p1_rev"));
            assertEquals(CTRL_R, MainWindow.getInstance().getKeyStroke("p1_rev"));
        });
    }

    @Test
    void learningAModifierAloneWaitsAndAKeyOfAnotherActionMovesToTheLearningOne() throws Exception
    {
        KeyStroke ctrlT = KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK);
        // Shift alone makes no stroke, so learning stays on; it is switched off by hand, because
        // the next learn click would otherwise toggle it.
        learn("p1_rev", KeyEvent.VK_SHIFT);
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(page.learnButton.isSelected());
            page.learnButton.setSelected(false);
        });
        learn("p1_rev", KeyEvent.VK_CONTROL, KeyEvent.VK_T);
        // Ctrl+T, just learned for p1_rev, is learned again for p2_rev and moves there, leaving
        // p1_rev empty.
        learn("p2_rev", KeyEvent.VK_CONTROL, KeyEvent.VK_T);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(ctrlT, keyOf("p2_rev"));
            assertNull(keyOf("p1_rev"));
        });
    }
}
