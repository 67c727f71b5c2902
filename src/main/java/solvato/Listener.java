package solvato;

import java.util.EventListener;

/**
 * Updates a clock face when notified.
 */
public class Listener implements EventListener {
    ClockFace face;

    /**
     * Updates the clock face.
     */
    public void onChanged() {
        face.update();
    }

    /**
     * Creates a new Listener.
     * @param face The face that needs to be updated when a changed-event is fired.
     */
    public Listener(final ClockFace face) {
        this.face = face;
    }
}
