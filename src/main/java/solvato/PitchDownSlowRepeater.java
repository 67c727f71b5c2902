/*
 * Slow timer action for PitchDownButton: each tick lowers the owning player's pitch one slow step
 * through its fader.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchDownSlowRepeater implements ActionListener {
    private PitchDownButton owner;

    PitchDownSlowRepeater(final PitchDownButton owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        this.owner.player.getFader().pitchDownSlow();
    }
}
