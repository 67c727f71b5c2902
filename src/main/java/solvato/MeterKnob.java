package solvato;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The kill button of one EQ band of a mixer channel: while it is selected the band is cut. Its mode
 * (1 = on, 0 = off) goes to the registered ButtonModeListeners, e.g. the LEDs of a MIDI controller.
 */
public final class MeterKnob extends ParameterizedControl {

    private static final String[] BAND_NAMES = { "low", "mid", "high" };

    /** 0 = low, 1 = mid, 2 = high, as in ChannelFader */
    private int band;

    private ArrayList modeListeners = new ArrayList();

    public MeterKnob(int band, SoundPlayer player) {
        super(player, "mixer,b_kill_" + BAND_NAMES[band], "eq_" + BAND_NAMES[band] + "_kill");
        this.band = band;

        initControl("mixer,togglebutton", "kill_" + BAND_NAMES[band]);
    }

    public final void itemStateChanged(ItemEvent e) {
        controller.setEqKill(band, e.getStateChange() == ItemEvent.SELECTED);
        if (isSelected()) setImageMode(1);
        else setImageMode(2);
        notifyModeListeners();
    }

    public final void addButtonModeListener(ButtonModeListener listener) {
        modeListeners.add(listener);
    }

    public final void addListener(ButtonModeListener listener) {
        addButtonModeListener(listener);
    }

    /**
     * Sends the mode of the button to its listeners.
     */
    public final void notifyModeListeners() {
        int mode = isSelected() ? 1 : 0;
        for (Iterator it = modeListeners.iterator(); it.hasNext();) {
            ((ButtonModeListener) it.next()).buttonModeChanged(mode);
        }
    }

    public final void initLight() {
        notifyModeListeners();
    }

    public final void refresh() {
        notifyModeListeners();
    }

    /**
     * Passes the state of the button to the channel.
     */
    public final void init() {
        controller.setEqKill(band, isSelected());
    }

    public final void reset() {
        setSelected(false);
        controller.setEqKill(band, false);
    }
}
