/*
 * Keeps boolean flags for one Swing component, keyed by int, and notifies registered
 * StateListeners after each batch update. Callers write flags with updateValues and read them with
 * getFlag. The component is used only for its name in toString.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

public final class ComponentState {

    /**
     * Created on the first addListener call. Null means no listener has registered yet, so
     * updateValues skips notification.
     */
    private ArrayList listeners = null;
    private JComponent component;
    private HashMap values = new HashMap();

    public ComponentState(JComponent component) {
        this.component = component;
    }

    public final void addListener(StateListener l) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * A key that was never set reads as false.
     */
    public final boolean getFlag(int valueKey) {
        Boolean flag = (Boolean) values.get(valueKey);
        if (flag == null) {
            return false;
        }
        return flag.booleanValue();
    }

    /**
     * Every flag in the batch is stored before any listener runs, so each listener sees the whole
     * batch. Listeners are notified once per call, even when no flags are passed.
     */
    public final void updateValues(ValueFlag... values) {
        for (ValueFlag v : values) {
            this.values.put(v.value, v.enabled);
        }
        if (listeners != null) {
            for (StateListener l : (ArrayList<StateListener>) listeners) {
                l.update();
            }
        }
    }

    public final String toString() {
        StringBuilder s = new StringBuilder();
        s.append("State: ");
        s.append(component.getName());
        s.append(" - ");
        s.append(PlayerActionMap.formatCollection(values.values()));
        return s.toString();
    }
}
