/*
 * Runnable queued by SeekAction that looks up the player's panel when it runs and moves its
 * progress bar back by the negated offset.
 */
package solvato;

final class SeekBackTask implements Runnable {
    private int playerID;
    private SeekAction action;

    SeekBackTask(SeekAction action,int playerID) {
        this.action = action;
        this.playerID=playerID;
    }

    public final void run() {
        action.
            owner.getSoundPlayerPanelByPlayerID(playerID)
                .getProgressBar()
                    .moveBy(-action.offset);
    }
}
