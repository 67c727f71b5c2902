package solvato;

import javax.swing.JLabel;

/**
 * Shows the tempo change of a deck, the difference of its pitch to the normal speed in percent.
 */
public final class TempoSlider extends JLabel {

    private ControlParent deck;

    public TempoSlider(SoundPlayer player) {
        deck = player.getDeck();
        setFocusable(false);
        setOpaque(false);
    }

    @Override
    public final String getText() {
        if (deck == null) {
            return "";
        }
        return String.format("%+.2f%%", deck.getPitch() - 100.0);
    }
}
