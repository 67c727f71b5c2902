/*
 * Runs when the reset timer in ConsoleActions fires: it clears the seek flag and cancels, with
 * interruption, whichever seek and reset workers exist, skipping null ones.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// reset action
final class JogwheelResetListener implements ActionListener {

    private ConsoleActions owner;

    JogwheelResetListener(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.seekActive = false;
        if (owner.getSeekWorker() != null) {
            owner.getSeekWorker().cancel(true);
        }
        if (owner.getResetWorker() != null) {
            owner.getResetWorker().cancel(true);
        }
    }
}
