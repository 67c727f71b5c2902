package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Keyboard shortcuts: a key of the keymap of the main panel runs the action that PlayerActionMap binds under
 * its name, e.g. p1_play clicks the play button of deck 1.
 */
class PlayerActionMapTest
{
    @BeforeAll
    static void buildMainFrame() throws Exception
    {
        MidiTestSupport.buildMainWindow();
    }

    @Test
    void keyOfP1PlayClicksThePlayButtonOfDeckOne() throws Exception
    {
        // An array, so the lambdas can count; index 0 is deck 1, index 1 deck 2.
        int[] clicks = { 0, 0 };
        SwingUtilities.invokeAndWait(() -> {
            MainWindow app = MainWindow.getInstance();
            KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK);
            ComponentInputMap keymap = app.getInputMap();
            // The lookup below expects applyInputMap to carry this binding into the main panel's
            // WHEN_IN_FOCUSED_WINDOW map.
            keymap.put(stroke, "p1_play");
            app.applyInputMap(keymap);

            PlayerManager players = MainFrame.getInstance().getModel();
            // Counters on both decks: the key must click deck 1 exactly once and deck 2 never.
            players.getLeftPlayer().getPlayPauseButton().addActionListener(e -> clicks[0]++);
            players.getRightPlayer().getPlayPauseButton().addActionListener(e -> clicks[1]++);

            // what JComponent.processKeyBinding does with a key of the window: input map, action map, notify
            Object name = app.mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(stroke);
            Action action = app.mainPanel.getActionMap().get(name);
            KeyEvent key = new KeyEvent(app.mainPanel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                KeyEvent.CTRL_MASK, KeyEvent.VK_P, KeyEvent.CHAR_UNDEFINED);
            // notifyAction runs the action without real key focus, so no focused window is needed.
            SwingUtilities.notifyAction(action, stroke, key, app.mainPanel, key.getModifiers());
        });

        assertEquals(1, clicks[0]);
        assertEquals(0, clicks[1]);
    }
}
