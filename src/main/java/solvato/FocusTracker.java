/*
 * Records each component that gains focus as the policy's current component, which the policy then
 * returns as its default component.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusTracker implements FocusListener {

    private MainFocusPolicy owner;

    FocusTracker(MainFocusPolicy owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e) {
        owner.currentComponent = e.getComponent();
    }

    public final void focusLost(FocusEvent e) {
        //NOP
    }
}
