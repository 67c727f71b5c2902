/*
 * Lowers a player's pitch while the button is held: a press applies one step at once, then a Swing
 * timer repeats that step every 120 ms after a 500 ms delay. A right-button press or Shift selects
 * the slow step, and any other press selects the fast step. Releasing the button stops whichever
 * timer the press started.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class PitchDownButton extends SoundPlayerButton implements
        MouseListener {
    private Timer slowTimer;
    private Timer fastTimer;
    private Timer activeTimer;
    private int initialDelay;
    private int repeatDelay;
    
    public PitchDownButton(final SoundPlayer player) {
        super(player, "soundplayer,b_pitchvalue_down", "_pitch_down");
        this.initialDelay = 500;
        this.repeatDelay = 120;
        this.addMouseListener(this);
        this.initButton("dualsoundplayer,soundplayer,button", "pitchvaluedown");
        // Both timers share the delays and differ only in the repeater they call; each is started
        // only on a press.
        this.slowTimer = new Timer(this.repeatDelay, new PitchDownSlowRepeater(this));
        this.slowTimer.setInitialDelay(this.initialDelay);
        this.fastTimer = new Timer(this.repeatDelay, new PitchDownFastRepeater(this));
        this.fastTimer.setInitialDelay(this.initialDelay);
    }
    
    @Override
    public final void mouseClicked(final MouseEvent arg0) {
    }
    
    @Override
    public final void mousePressed(final MouseEvent arg0) {
        // The press itself applies the first step, so a quick click changes the pitch once, before
        // the timer's first tick.
        if (SwingUtilities.isRightMouseButton(arg0) || arg0.isShiftDown()) {
            this.activeTimer = this.slowTimer;
            this.player.getFader().pitchDownSlow();
        }
        else {
            this.activeTimer = this.fastTimer;
            this.player.getFader().pitchDownFast();
        }
        this.activeTimer.start();
    }
    
    @Override
    public final void mouseReleased(final MouseEvent arg0) {
        // Guards against a release that comes without an earlier press on this button, when no
        // timer has been chosen yet.
        if (this.activeTimer != null) {
            this.activeTimer.stop();
        }
    }
    
    @Override
    public final void mouseEntered(final MouseEvent e) {
    }
    
    @Override
    public final void mouseExited(final MouseEvent e) {
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
    }
}
