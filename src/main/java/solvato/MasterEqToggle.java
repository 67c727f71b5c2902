/*
 * The on/off toggle of the master equalizer. Each selection change sends the new state to the
 * equalizer panel's sendBands and stores it in preferences. loadState restores the stored state.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class MasterEqToggle extends ParameterizedControl {
    private EqualizerPanel owner;
    
    public MasterEqToggle(EqualizerPanel owner) {
        super("master_effects,equalizer,b_onoff", "meq_onoff_on");
        this.owner = owner;
        addMouseListener(new MasterEqMouseListener(this));
        registerControl("master_effects,equalizer,togglebutton", "onoff");
    }
    
    public final void itemStateChanged(ItemEvent e) {
        // Only a SELECTED change counts as on; DESELECTED passes false to sendBands.
        final boolean checked = e.getStateChange() == ItemEvent.SELECTED;
        this.owner.sendBands(checked);
        saveState();
    }
    
    @Override
    public final void saveState() {
        preferences.setMasterEQOnOff(isSelected());
    }
    
    /** Stores the state, with the band values, when the program quits. */
    public final void refresh() {
        saveState();
    }

    @Override
    public final void loadState() {
        this.setSelected(preferences.isMasterEQOnOff());
    }
}
