package solvato;

final class ScrollUpRunnable implements Runnable {
    private Deck deck;

    ScrollUpRunnable(PlaylistScrollAction playlistscrollaction, Deck _panel) {
        deck = _panel;
    }

    public final void run() {
        BasePlaylistView tableView = deck.getPlaylistPanel().getPlaylistView();
        tableView.scrollUp(false);
    }
}
