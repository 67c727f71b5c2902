/*
 * Clicks the load task's player's next-track toggle with a press time of 0 ms; LoadTrackTask runs
 * it first on the event thread after a successful load.
 */
package solvato;

final class PlayerButtonClickRunnable implements Runnable {
    private LoadTrackTask task;
    
    PlayerButtonClickRunnable(final LoadTrackTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        this.task.player.getNextTrackToggle().doClick(0);
    }
}
