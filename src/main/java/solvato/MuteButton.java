/*
 * Mute toggle for one deck: item changes set the controller's mute state and the on/off image, and
 * the state is stored per deck index in preferences.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class MuteButton extends ParameterizedControl {

    public MuteButton(SoundPlayer player) {
        super(player, "mixer,b_mute", "mute_on");

        addMouseListener(new MuteMouseListener(this));
        initControl("mixer,togglebutton", "mute");
    }

    public final void itemStateChanged(ItemEvent e) {
        controller.setMuted(e.getStateChange() == ItemEvent.SELECTED);
        if (isSelected()) setImageMode(1);
        else setImageMode(2);
    }

    public final void saveState() {
        preferences.setMixerMuteOn(controller.getDeckIndex(), isSelected());
    }

    public final void loadState() {
        // setSelected fires an item event only when the stored value differs from the current
        // state, so the controller is told only on a change.
        setSelected(preferences.getMixerMuteOn(controller.getDeckIndex()));
    }

    /** Reads the stored state at the start. */
    public final void init() {
        loadState();
    }

    /** Stores the state when the program quits. */
    public final void reset() {
        saveState();
    }
}
