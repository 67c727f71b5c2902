package solvato;

/**
 * The gain stage of the engine as the MIDI controllers reach it: one for each deck (getInstance(deck)),
 * which mutes the deck's channel, and the master stage (getInstance()) over both decks. A stage is enabled
 * while sound passes it (a channel of it is not muted).
 */
public final class GainProcessor {
    private static GainProcessor[] instances = new GainProcessor[3];

    /** the deck (1 or 2), 0 for the master stage */
    private final int deckIndex;

    private GainProcessor(int deckIndex) {
        this.deckIndex = deckIndex;
    }

    public static synchronized GainProcessor getInstance() {
        return getInstance(0);
    }

    public static synchronized GainProcessor getInstance(int deckIndex) {
        int index = (deckIndex == 1 || deckIndex == 2) ? deckIndex : 0;
        if (instances[index] == null) {
            instances[index] = new GainProcessor(index);
        }
        return instances[index];
    }

    private ControlParent getChannel(int deck) {
        return PlayerManager.getInstance().getPlayer(deck).getDeck();
    }

    public final void setMuted(boolean muted) {
        for (int deck = 1; deck <= 2; deck++) {
            if (deckIndex == 0 || deckIndex == deck) {
                getChannel(deck).setMuted(muted);
            }
        }
    }

    public final boolean isEnabled() {
        for (int deck = 1; deck <= 2; deck++) {
            if ((deckIndex == 0 || deckIndex == deck) && !getChannel(deck).isMuted()) {
                return true;
            }
        }
        return false;
    }
}
