package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The volume slider of the UM25 layout's control panel: it sets the volume of both decks' channels.
 */
public final class VolumeControl extends JSlider implements ChangeListener {

    private PlayerManager players;

    public VolumeControl(PlayerManager players) {
        super(VERTICAL, 0, 100, 100);
        this.players = players;
        setFocusable(false);
        setOpaque(false);
        addChangeListener(this);
    }

    public final void stateChanged(ChangeEvent e) {
        players.getLeftPlayer().getDeck().setVolume(getValue());
        players.getRightPlayer().getDeck().setVolume(getValue());
    }

    /** Raises the volume by one step. */
    public final void step() {
        setValue(getValue() + 1);
    }
}
