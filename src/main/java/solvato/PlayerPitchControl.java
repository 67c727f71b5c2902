package solvato;

/**
 * Applies the pitch settings of the preferences (range and increments) to the pitch faders
 * of one deck, or of all decks.
 */
public final class PlayerPitchControl {

    private int deck;

    private PlayerPitchControl(int deck) {
        this.deck = deck;
    }

    /**
     * @param deck the deck number 1 or 2, or -1 for all decks
     */
    public static PlayerPitchControl forDeck(int deck) {
        return new PlayerPitchControl(deck);
    }

    /** Reloads the pitch range of the pitch faders from the preferences. */
    public final void reloadPitchSettings() {
        PlayerManager players = PlayerManager.getInstance();
        for (int i = 1; i <= 2; i++) {
            if (deck == -1 || deck == i) {
                players.getPlayer(i).getFader().reloadPitchRange();
            }
        }
    }
}
