/*
 * Refreshes the player display with updateDisplay(false), then fires player event type 3 carrying
 * the current track.
 */
package solvato;

final class StopAndReloadRunnable implements Runnable {
    private SoundPlayer player;
    
    StopAndReloadRunnable(final SoundPlayer player) {
        this.player = player;
    }
    
    @Override
    public final void run() {
        this.player.updateDisplay(false);
        this.player.firePlayerEvent(new PlayerEvent(this.player, 3, this.player.getCurrentTrack()));
    }
}
