package solvato;

/**
 * On the event thread, calls setReversed(false) on the playlist view of the player captured by
 * PlaylistScrollAction.
 */
final class ScrollUpRunnable implements Runnable {
    private SoundPlayer deck;

    ScrollUpRunnable(PlaylistScrollAction playlistscrollaction, SoundPlayer _panel) {
        deck = _panel;
    }

    public final void run() {
        BasePlaylistView tableView = deck.getPlaylistPanel().getPlaylistView();
        tableView.setReversed(false);
    }
}
