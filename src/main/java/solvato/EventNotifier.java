/*
 * An EventObject subtype that only carries the source object passed to it.
 */
package solvato;

import java.util.EventObject;

public final class EventNotifier extends EventObject {
    public EventNotifier(Object source) {
        super(source);
    }
}
