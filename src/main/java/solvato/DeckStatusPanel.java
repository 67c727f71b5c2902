package solvato;

import javax.swing.JLabel;

/**
 * Shows the state of a deck's channel: whether it plays or pauses, and whether its loop is on.
 */
public final class DeckStatusPanel extends JLabel {

    private ControlParent deck;

    public DeckStatusPanel(ControlParent deck) {
        this.deck = deck;
        setFocusable(false);
        setOpaque(false);
    }

    @Override
    public final String getText() {
        if (deck == null || deck.isEmpty()) {
            return "";
        }
        String state = deck.isPlaying() ? "PLAY" : "PAUSE";
        if (deck.isLooping()) {
            state += " LOOP";
        }
        return state;
    }
}
