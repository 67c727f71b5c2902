/*
 * Static helpers: two read SwingWorker "state" property-change events, and one finds a frame to
 * use when no other is at hand.
 */
package solvato;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.jdesktop.swingworker.SwingWorker;

public class SwingHelper {

    static {
        Logger.getLogger(SwingHelper.class.getName());
    }

    public SwingHelper() {
    }

    /**
     * SwingWorker reports its state changes through the "state" property. Events for other
     * properties return false without casting their new value.
     */
    public static boolean isStarted(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("state")) {
            SwingWorker.StateValue newState = (SwingWorker.StateValue) e.getNewValue();
            if (newState.equals( SwingWorker.StateValue.STARTED)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDone(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("state")) {
            SwingWorker.StateValue newState = (SwingWorker.StateValue) e.getNewValue();
            if (newState.equals( SwingWorker.StateValue.DONE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry of Frame.getFrames(), which lists every frame the application
     * created, including invisible ones. It returns null when there are none.
     */
    public static Frame getActiveFrame() {
        Frame frames[];
        if ((frames = JFrame.getFrames()) != null && frames.length > 0) {
            return frames[0];
        } else {
            return null;
        }
    }

}
