package solvato;

import java.awt.event.ItemEvent;

public final class MonitorButton extends ParameterizedControl {

    public MonitorButton(SoundPlayer player) {
        super(player, "mixer,b_mon1", "monitor_onoff");

        addMouseListener(new MonitorMouseListener(this));
        setSelected(true);
        initControl("mixer,togglebutton", "mon");
    }

    public final void itemStateChanged(ItemEvent e) {
        // the controller flag is set when the button gets deselected
        controller.setMonitor(e.getStateChange() == ItemEvent.DESELECTED);
        if (isSelected()) setImageMode(1);
        else setImageMode(2);
    }

    public final void saveState() {
        preferences.setMixerMonitorOn(controller.getDeckIndex(), isSelected());
    }

    public final void loadState() {
        setSelected(preferences.getMixerMonitorOn(controller.getDeckIndex()));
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
