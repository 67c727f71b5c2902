/*
 * Fast timer action for PitchUpButton: each tick raises the owning player's pitch one fast step
 * through its fader.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchUpFastRepeater implements ActionListener {
    private PitchUpButton owner;
    
    PitchUpFastRepeater(final PitchUpButton owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        this.owner.player.getFader().pitchUpFast();
    }
}
