package solvato;

final class ClickRunnable implements Runnable {
    private Deck player;
    
    ClickRunnable(final Deck player) {
        this.player = player;
    }
    
    @Override
    public final void run() {
        this.player.nextTrackToggle.doClick(0);
    }
}
