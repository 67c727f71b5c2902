/*
 * On the event thread, calls setOrdered(false) on the playlist view of the player captured by
 * PlaylistScrollAction.
 */
package solvato;

final class ScrollDownRunnable implements Runnable {
    private SoundPlayer deck;

    ScrollDownRunnable(PlaylistScrollAction playlistscrollaction, SoundPlayer deck) {
        this.deck = deck;
    }

    public final void run() {
        BasePlaylistView tableView = deck.getPlaylistPanel().getPlaylistView();
        tableView.setOrdered(false);
    }
}
