package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The tempo slider of the UM25 layout's control panel: it moves the pitch fader of the player
 * on the crossfader's side.
 */
public final class TempoControl extends JSlider implements ChangeListener {

    private PlayerManager players;

    public TempoControl(PlayerManager players) {
        super(VERTICAL, -100, 100, 0);
        this.players = players;
        setFocusable(false);
        setOpaque(false);
        addChangeListener(this);
    }

    public final void stateChanged(ChangeEvent e) {
        ValueModel fader = players.getActivePlayer().getFader();
        fader.setValue(fader.getMaximumValue() * getValue() / 100.0);
    }
}
