package solvato;

final class ScrollDownRunnable implements Runnable {
    private Deck deck;

    ScrollDownRunnable(PlaylistScrollAction playlistscrollaction, Deck deck) {
        this.deck = deck;
    }

    public final void run() {
        BasePlaylistView tableView = deck.getPlaylistPanel().getPlaylistView();
        tableView.scrollDown(false);
    }
}
