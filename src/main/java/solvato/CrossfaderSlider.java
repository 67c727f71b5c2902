package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The crossfader: 0 = left deck only .. 200 = right deck only. A move sets the volumes of both channels
 * (CrossfadeGain) and, when the crossfader passes the middle, tells the listeners which side is now
 * open (event 8: left, 7: right).
 */
public final class CrossfaderSlider extends SkinnedIntSlider implements ChangeListener {

    private static final int MAX_POSITION = 200;
    private static final int MIDDLE = MAX_POSITION / 2;

    /** -1 left, 0 middle, 1 right */
    private int side;

    /**
     * The crossfader of the mixer.
     */
    public CrossfaderSlider(MixerRoot root, boolean dualPlayer) {
        this(dualPlayer);
        addChangeListener(this);
    }

    /**
     * @param dualPlayer true for the crossfader of the fading panel in the deck area (licence feature 7)
     */
    public CrossfaderSlider(boolean dualPlayer) {
        super(null, 0, MAX_POSITION);
        setMajorTickSpacing(10);
        setMinorTickSpacing(1);
        setValue(MIDDLE);
        if (dualPlayer) {
            applySkin("dualsoundplayer/middleconsole[@mode='playlists']/panel2/cards/fadingpanel/slider[@id='crossfader']");
        } else {
            applySkin("mixer/slider[@id='crossfader']");
        }
    }

    public final void stateChanged(ChangeEvent e) {
        CrossfadeGain.applyCrossfade();
        int newSide = Integer.signum(getValue() - MIDDLE);
        if (newSide != side) {
            side = newSide;
            PlayerManager players = PlayerManager.getInstance();
            if (newSide > 0) {
                PlayerStateDispatcher.getInstance().firePlayerStateChanged(new PlayerEvent(players.getRightPlayer(), 7));
            } else {
                PlayerStateDispatcher.getInstance().firePlayerStateChanged(new PlayerEvent(players.getLeftPlayer(), 8));
            }
        }
    }

    public final double getPosition() {
        return getValue();
    }

    public final double getCrossfaderPosition() {
        return getValue();
    }

    public final double getMaxPosition() {
        return MAX_POSITION;
    }

    /** @return where the crossfader goes when auto mix stops: the middle */
    public final double getTargetPosition() {
        return MIDDLE;
    }

    public final void setPosition(double position) {
        setValue((int) Math.round(position));
    }

    public final void setPosition(int position) {
        setValue(position);
    }

    /** Moves the crossfader to a MIDI controller value: 0..127 over its whole range. */
    public final void setMidiValue(int midiValue) {
        setValue(Math.round(MAX_POSITION * midiValue / 127.0f));
    }

    /** @return true while the crossfader stands in the middle, where neither deck is the active one */
    public final boolean isBypassed() {
        return getValue() == MIDDLE;
    }

    public final void reset() {
        setValue(MIDDLE);
    }

    public final void loadState() {
        setValue(preferences.getMixerCrossfader());
    }

    public final void saveState() {
        preferences.setMixerCrossfader(getValue());
    }
}
