/*
 * Process-wide dispatcher that forwards each player event to every registered ContentListener in
 * registration order. addListener does not check for duplicates, so a listener added twice is
 * called twice.
 */
package solvato;

import java.util.Vector;

public final class PlayerStateDispatcher {

    private static PlayerStateDispatcher instance;
    private Vector listeners;

    public static synchronized PlayerStateDispatcher getInstance() {
        if (instance == null) {
            instance = new PlayerStateDispatcher();
        }
        return instance;
    }

    public final void firePlayerStateChanged(PlayerEvent info) {
        if (listeners == null) {
            return;
        }
        // Locking the Vector during the loop blocks add and remove from other threads, since
        // Vector's own methods lock the same object.
        synchronized (listeners) {
            for (ContentListener listener : (Vector<ContentListener>) listeners) {
                listener.playerStateChanged(info);
            }
        }
    }

    public final void removeListener(ContentListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    public final void addListener(ContentListener l) {
        if (listeners == null) {
            listeners = new Vector(1);
        }
        listeners.add(l);
    }
}
