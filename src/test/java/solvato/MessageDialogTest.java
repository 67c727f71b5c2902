/*
 * Tests the confirmation boxes by answering or closing them from Swing timers, which fire on the
 * event thread while the modal box is up. One timer sets NO_OPTION on the showing option pane. The
 * other disposes the timed box through the holder array, after which the result must be
 * CLOSED_OPTION and the holder emptied.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

/**
 * The confirmation boxes: the answer given is returned, and a timed confirmation that its timer
 * closes (the fullscreen switch) counts as not confirmed.
 */
class MessageDialogTest
{
    /** the option pane of the box that shows, or null */
    private static JOptionPane showingPane()
    {
        // Takes the first showing dialog whose first content component is an option pane.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()
                && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    @Test
    void confirmationReturnsTheAnswer() throws Exception
    {
        // The timer repeats every 100 ms until stopped, so it keeps trying until the box appears;
        // before that, pane is null.
        Timer answer = new Timer(100, e -> {
            JOptionPane pane = showingPane();
            if (pane != null) {
                // Setting the pane's value closes the dialog that JOptionPane created, and that
                // value becomes the answer.
                pane.setValue(Integer.valueOf(JOptionPane.NO_OPTION));
            }
        });
        answer.start();
        int result = MessageDialog.showConfirmation(null, "Quit DeckStudio?", "Quit",
            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        // Stopped once the call returns, so the timer can't answer a box in a later test.
        answer.stop();
        assertEquals(JOptionPane.NO_OPTION, result);
    }

    @Test
    void timedConfirmationClosedByItsTimerIsNotConfirmed() throws Exception
    {
        // The timed confirmation places its dialog here, where the timer can find and dispose it.
        JDialog[] holder = new JDialog[1];
        Timer timeout = new Timer(300, e -> {
            if (holder[0] != null && holder[0].isShowing()) {
                holder[0].dispose();
            }
        });
        timeout.start();
        int result = MessageDialog.showTimedConfirmation(null, holder, "Keep fullscreen?", "Fullscreen",
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        timeout.stop();
        assertEquals(JOptionPane.CLOSED_OPTION, result);
        // After the box has closed, the holder no longer keeps the disposed dialog.
        assertEquals(null, holder[0]);
    }
}
