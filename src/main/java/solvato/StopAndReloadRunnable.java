package solvato;

final class StopAndReloadRunnable implements Runnable {
    private Deck player;
    
    StopAndReloadRunnable(final Deck player) {
        this.player = player;
    }
    
    @Override
    public final void run() {
        this.player.updateDisplay(false);
        Deck.dispatchEvent(this.player, new PlayerEvent(this.player, 3, this.player.getCurrentTrack()));
    }
}
