/*
 * Clicks the player's nextTrackToggle with a press time of 0 ms when run, so a click can be posted
 * as a Runnable.
 */
package solvato;

final class ClickRunnable implements Runnable {
    private SoundPlayer player;
    
    ClickRunnable(final SoundPlayer player) {
        this.player = player;
    }
    
    @Override
    public final void run() {
        this.player.nextTrackToggle.doClick(0);
    }
}
