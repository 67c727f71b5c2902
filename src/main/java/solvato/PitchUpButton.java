/*
 * Raises a player's pitch while the button is held: a press applies one step at once, then a Swing
 * timer repeats that step every 120 ms after a 500 ms delay. A right-button press or Shift selects
 * the slow step, and any other press selects the fast step. Releasing the button stops the timer
 * the press started.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class PitchUpButton extends SoundPlayerButton implements
        MouseListener {
    private Timer slowTimer;
    private Timer fastTimer;
    private Timer activeTimer;
    private int initialDelay;
    private int repeatDelay;
    
    public PitchUpButton(final SoundPlayer player) {
        super(player, "soundplayer,b_pitchvalue_up", "pitch_up");
        this.initialDelay = 500;
        this.repeatDelay = 120;
        this.addMouseListener(this);
        this.initButton("dualsoundplayer,soundplayer,button", "pitchvalueup");
        // The two timers differ only in the repeater they call; each runs only between a press and
        // its release.
        this.slowTimer = new Timer(this.repeatDelay, new PitchUpSlowRepeater(this));
        this.slowTimer.setInitialDelay(this.initialDelay);
        this.fastTimer = new Timer(this.repeatDelay, new PitchUpFastRepeater(this));
        this.fastTimer.setInitialDelay(this.initialDelay);
    }
    
    @Override
    public final void mouseClicked(final MouseEvent arg0) {
    }
    
    @Override
    public final void mousePressed(final MouseEvent arg0) {
        // The press applies the first step itself, so a short click moves the pitch exactly once.
        if (SwingUtilities.isRightMouseButton(arg0) || arg0.isShiftDown()) {
            this.activeTimer = this.slowTimer;
            this.player.getFader().pitchUpSlow();
        }
        else {
            this.activeTimer = this.fastTimer;
            this.player.getFader().pitchUpFast();
        }
        // activeTimer is only assigned here, so mouseReleased relies on a press having happened
        // first.
        this.activeTimer.start();
    }
    
    @Override
    public final void mouseReleased(final MouseEvent arg0) {
        this.activeTimer.stop();
    }
    
    @Override
    public final void mouseEntered(final MouseEvent arg0) {
    }
    
    @Override
    public final void mouseExited(final MouseEvent arg0) {
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
    }
}
