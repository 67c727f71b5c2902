/*
 * Tests the keymap handling of the single shared main window. A stroke bound to an action survives
 * saving the map to a file and loading it back. While a cell editor has focus, shortcuts are
 * removed from the main panel's focused-window input map and come back when focus leaves. app()
 * gives each test a main panel and resets the map with applyInputMap(null), which restores the
 * default bindings such as Ctrl+Q to quit.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainWindowTest
{
    private static final KeyStroke STROKE = KeyStroke.getKeyStroke("ctrl shift pressed R");

    private static MainWindow app()
    {
        MainWindow app = MainWindow.getInstance();
        // The instance outlives a single test, so the panel is created only on first use.
        if (app.mainPanel == null)
            app.mainPanel = new MainPanel();
        app.applyInputMap(null);
        return app;
    }

    @Test
    void keyStrokeBoundToActionSurvivesSaveAndLoadOfKeymap(@TempDir File dir)
    {
        MainWindow app = app();
        ComponentInputMap map = app.getInputMap();
        map.put(STROKE, "p2_rev");
        File file = new File(dir, "mine.ukm");
        app.saveKeymap(map, file);

        // Dropping back to the defaults clears the custom binding, so the later match can only
        // come from the loaded file.
        app.applyInputMap(null);
        assertNull(app.getKeyStroke("p2_rev"));

        app.applyInputMap(app.loadKeymap(file));
        assertEquals(STROKE, app.getKeyStroke("p2_rev"));
        assertEquals("p2_rev", app.mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(STROKE));
        assertEquals("Ctrl+Shift+R", app.getShortcutText("p2_rev"));
        assertEquals("quit", app.mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ctrl pressed Q")));
    }

    @Test
    void shortcutsAreSuspendedWhileCellEditorHasFocus()
    {
        MainWindow app = app();
        KeyStroke quit = KeyStroke.getKeyStroke("ctrl pressed Q");
        app.onEditorFocusGained();
        // The binding is gone while editing, yet the shortcut text is still reported from the
        // keymap.
        assertNull(app.mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(quit));
        assertEquals("Ctrl+Q", app.getShortcutText("quit"));
        app.onEditorFocusLost();
        assertEquals("quit", app.mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(quit));
    }
}
