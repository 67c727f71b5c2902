/*
 * Runnable queued by SeekAction that looks up the player's panel when it runs and advances its
 * progress bar by the action's offset.
 */
package solvato;

final class SeekForwardTask implements Runnable {
    private int playerID;
    private SeekAction action;

    SeekForwardTask(SeekAction action,int playerID) {
        this.action = action;
        this.playerID=playerID;
    }

    public final void run() {
        action.
            owner.
                getSoundPlayerPanelByPlayerID(
                       this.playerID).getProgressBar().moveBy(action.offset);
    }
}
