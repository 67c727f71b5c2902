/*
 * ShowSubgroupsListener passes this task to refreshTree to reselect the track table row that was
 * selected before the refresh.
 */
package solvato;

final class SelectRowTask implements Runnable {
    private int row;
    private ShowSubgroupsListener listener;

    SelectRowTask(ShowSubgroupsListener showListener, int row) {
        listener = showListener;
        this.row = row;
    }

    public final void run() {
        listener.panel.owner.getTrackTable().selectRowAt(row);
    }
}
