package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
 * back. Without the professional edition the buttons are disabled, so the test begins behind that check and runs
 * the listeners of the buttons.
 */
class KeymapSetupPageTest
{
    private static KeymapSetupPage page;

    private static final KeyStroke CTRL_R = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK);

    @BeforeAll
    static void openPage() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
            MainFrame.getInstance().setVisible(true);
            page = new KeymapSetupPage();
        });
        waitFor(() -> page.keyTable != null && page.learnButton != null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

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

    private static Object keyOf(String action)
    {
        return page.keyTable.getTableModel().getValueAt(modelRow(action), 1);
    }

    /**
     * selects the row of the action, switches learning on and releases the key on the learn button (the key
     * listeners that learning puts on it get the key, as the focused button does)
     */
    private static void learn(String action, int keyCode, int modifiers)
    {
        int view = page.keyTable.convertRowIndexToView(modelRow(action));
        page.keyTable.setRowSelectionInterval(view, view);
        page.learnButton.setSelected(true);
        KeyEvent key = new KeyEvent(page.learnButton, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), modifiers,
            keyCode, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : page.learnButton.getKeyListeners()) {
            listener.keyReleased(key);
        }
    }

    /** approves the file in the chooser as soon as the chooser shows */
    static void approveWhenShown(JFileChooser chooser, File file)
    {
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
        SwingUtilities.invokeAndWait(() -> {
            learn("p1_rev", KeyEvent.VK_R, KeyEvent.CTRL_MASK);
            assertEquals(CTRL_R, keyOf("p1_rev"));
            assertFalse(page.learnButton.isSelected());

            page.discardChanges();
            assertEquals(CTRL_R, MainWindow.getInstance().getKeyStroke("p1_rev"));
        });

        approveWhenShown(KeymapExportChooser.getInstance(), keymap);
        SwingUtilities.invokeAndWait(() -> new ExportKeymapListener(page).actionPerformed(null));
        assertTrue(keymap.isFile());

        SwingUtilities.invokeAndWait(() -> {
            int view = page.keyTable.convertRowIndexToView(modelRow("p1_rev"));
            page.keyTable.setRowSelectionInterval(view, view);
            new ClearShortcutListener(page).actionPerformed(null);
            assertNull(keyOf("p1_rev"));

            new ResetShortcutsListener(page).actionPerformed(null);
            assertNull(MainWindow.getInstance().getKeyStroke("p1_rev"));
            assertEquals(KeyStroke.getKeyStroke("pressed A"), keyOf("p1_play"));
        });

        approveWhenShown(KeymapImportChooser.getInstance(), keymap);
        SwingUtilities.invokeAndWait(() -> new ImportKeymapListener(page).actionPerformed(null));
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(CTRL_R, keyOf("p1_rev"));
            assertEquals(CTRL_R, MainWindow.getInstance().getKeyStroke("p1_rev"));
        });
    }

    @Test
    void learningAModifierAloneWaitsAndAKeyOfAnotherActionMovesToTheLearningOne() throws Exception
    {
        KeyStroke ctrlT = KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK);
        SwingUtilities.invokeAndWait(() -> {
            learn("p1_rev", KeyEvent.VK_SHIFT, KeyEvent.SHIFT_MASK);
            assertTrue(page.learnButton.isSelected());
            page.learnButton.setSelected(false);

            learn("p1_rev", KeyEvent.VK_T, KeyEvent.CTRL_MASK);
            learn("p2_rev", KeyEvent.VK_T, KeyEvent.CTRL_MASK);
            assertEquals(ctrlT, keyOf("p2_rev"));
            assertNull(keyOf("p1_rev"));
        });
    }
}
