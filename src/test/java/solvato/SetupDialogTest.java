/*
 * Drives the singleton setup dialog through its buttons and checks whether the iTunes library
 * location and the upper-case-font boxes are stored or dropped. One setup on the event thread
 * opens the dialog and clicks the first NavButton, then polls until the page with the iTunes field
 * exists. Every test shares the static dialog, so each edit shows it again before it changes a
 * value and clicks a ShortcutButton. That button is found by the type of its action listener.
 * Values are read back through SystemPreferences, which keeps them across tests, so the cancel
 * test compares with whatever an earlier test stored.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The setup dialog: a value changed on a page is stored by Apply and OK, and dropped by Cancel.
 */
class SetupDialogTest
{
    /**
     * Shared by every test; OK and Cancel hide it, so tests that need it visible call
     * setVisible(true) first.
     */
    private static SetupDialog dialog;

    @BeforeAll
    static void openOnUserInterfacePage() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            // opens on the first page, not on the one another test class used last
            SystemPreferences.getInstance().setSetupCard(null);
            dialog = SetupDialog.getInstance();
            dialog.setVisible(true);
            // With no listener type given, find returns the first NavButton met in depth-first
            // order.
            find(dialog, NavButton.class, null).doClick();
        });
        // The page's panel and field may not exist right after the click, so the test thread polls
        // for them instead of reading them at once.
        waitFor(() -> dialog.guiPanel != null && dialog.guiPanel.iTunesLocationField != null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Up to 100 checks 50 ms apart, about five seconds; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** the first button of a type in the dialog, with a listener of a type if one is given */
    private static AbstractButton find(Container c, Class<?> type, Class<? extends ActionListener> listener)
    {
        // Depth first: a child is tested before its own children, and a button of the right type
        // but without the listener is still searched inside, since every AbstractButton is a
        // Container.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (listener == null
                || java.util.Arrays.stream(((AbstractButton) child).getActionListeners()).anyMatch(listener::isInstance))) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, type, listener);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static void editAndPress(String location, Class<? extends ActionListener> button) throws Exception
    {
        // invokeAndWait returns only after doClick has fired the button's listeners on the event
        // thread, so the stored value can be read right after.
        SwingUtilities.invokeAndWait(() -> {
            dialog.setVisible(true);
            dialog.guiPanel.iTunesLocationField.setText(location);
            find(dialog, ShortcutButton.class, button).doClick();
        });
    }

    private static File stored()
    {
        return SystemPreferences.getInstance().fa_getITunesLocation();
    }

    @Test
    void applyStoresAndKeepsTheDialogOpen() throws Exception
    {
        editAndPress("/tmp/applied.xml", ToggleActionListener.class);
        assertEquals(new File("/tmp/applied.xml"), stored());
        assertTrue(dialog.isVisible());
    }

    @Test
    void okStoresAndCloses() throws Exception
    {
        editAndPress("/tmp/confirmed.xml", EnableActionListener.class);
        assertEquals(new File("/tmp/confirmed.xml"), stored());
        assertFalse(dialog.isVisible());
    }

    @Test
    void autoDetectPutsTheFoundITunesLibraryIntoTheField(@TempDir File home) throws Exception
    {
        File library = new File(home, "Music/iTunes/iTunes Library.xml");
        library.getParentFile().mkdirs();
        library.createNewFile();
        String userHome = System.getProperty("user.home");
        // The auto-detect button is expected to find the library under user.home/Music/iTunes; the
        // old home is restored in finally, so later tests get it back even if the click throws.
        System.setProperty("user.home", home.getAbsolutePath());
        try {
            SwingUtilities.invokeAndWait(() -> find(dialog, ShortcutButton.class, ReloadAction2.class).doClick());
        } finally {
            System.setProperty("user.home", userHome);
        }
        assertEquals(library.getAbsolutePath(), dialog.guiPanel.iTunesLocationField.getText());
    }

    @Test
    void everyFilterOfTheBrowseChooserShowsTheITunesLibraryFile(@TempDir File home) throws Exception
    {
        File library = new File(home, "iTunes Music Library.xml");
        library.createNewFile();
        for (FileFilter filter : ITunesLocationChooser.getInstance().getChoosableFileFilters()) {
            // Every file filter of the chooser must accept the file; the filter's description
            // becomes the failure message.
            assertTrue(filter.accept(library), filter.getDescription());
        }
    }

    @Test
    void cancelDropsTheChange() throws Exception
    {
        // Whatever value earlier tests left stored; Cancel must keep it and also put its path back
        // into the field.
        File before = stored();
        editAndPress("/tmp/cancelled.xml", CloseActionListener.class);
        assertEquals(before, stored());
        assertEquals(before.getAbsolutePath(), dialog.guiPanel.iTunesLocationField.getText());
        assertFalse(dialog.isVisible());
    }

    /** the buttons of the dialog that show this text */
    private static void collect(Container c, String text, List<AbstractButton> buttons)
    {
        for (Component child : c.getComponents()) {
            // Unlike find, a matching button is added and not searched inside, and the walk
            // continues so that every match is gathered.
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                buttons.add((AbstractButton) child);
            } else if (child instanceof Container) {
                collect((Container) child, text, buttons);
            }
        }
    }

    @Test
    void cancelDropsTheUpperCaseFontTicks() throws Exception
    {
        List<AbstractButton> boxes = new ArrayList<>();
        List<Boolean> before = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            dialog.setVisible(true);
            collect(dialog.guiPanel, "Use upper case font", boxes);
            for (AbstractButton box : boxes) {
                before.add(box.isSelected());
                // Each box is flipped, so Cancel has a change to drop whatever state the box
                // started in.
                box.setSelected(!box.isSelected());
            }
            find(dialog, ShortcutButton.class, CloseActionListener.class).doClick();
        });
        // the players' and the file archive's box
        assertEquals(2, boxes.size());
        for (int i = 0; i < boxes.size(); i++) {
            // Compares box by box with the state recorded before the flip.
            assertEquals(before.get(i), boxes.get(i).isSelected());
        }
    }
}
