package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The key lock of a deck: while it is selected, the deck changes its tempo without changing
 * the key (tempo mode); else pitch and tempo change together. The cue button releases it.
 */
public final class KeyControl extends SkinToggleButton implements ItemListener {

    public KeyControl(SoundPlayer player) {
        super(player.getDeck());
        setFocusable(false);
        addItemListener(this);
        applySkin("dualsoundplayer,soundplayer,togglebutton", "key");
    }

    public final void itemStateChanged(ItemEvent e) {
        track.setPitchMode(e.getStateChange() == ItemEvent.SELECTED ? 1 : 0);
    }

    /** Releases the key lock. */
    public final void release() {
        setSelected(false);
    }
}
