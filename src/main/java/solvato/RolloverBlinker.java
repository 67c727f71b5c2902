/*
 * Blink timer action for PlayButton: each tick flips a private flag that starts false and writes
 * it to the button model's rollover, so rollover alternates on, off, on.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RolloverBlinker implements ActionListener {
    private PlayButton button;
    private boolean rollover;
    
    RolloverBlinker(final PlayButton button) {
        this.button = button;
        this.rollover = false;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        this.rollover = !this.rollover;
        this.button.getModel().setRollover(this.rollover);
    }
}
