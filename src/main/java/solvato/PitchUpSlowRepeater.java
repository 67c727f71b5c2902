/*
 * Slow timer action for PitchUpButton: each tick raises the owning player's pitch one slow step
 * through its fader.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchUpSlowRepeater implements ActionListener {
    private PitchUpButton owner;

    PitchUpSlowRepeater(final PitchUpButton owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        this.owner.player.getFader().pitchUpSlow();
    }
}
