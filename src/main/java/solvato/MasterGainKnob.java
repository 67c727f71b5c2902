/*
 * The master gain knob ranges from 0 to 200, with 100 as both default and reset value. It is
 * stored in preferences as the raw knob value. Each change sends its step to
 * FeatureFlags.setMasterGain.
 */
package solvato;

import javax.swing.event.ChangeEvent;

public final class MasterGainKnob extends FaderControl {
    public MasterGainKnob() {
        super(null);
        this.setMinimum(0);
        this.setMaximum(200);
        registerControl("master_effects,volume_gain,knob", "master_gain");
        this.setValue(100);
        upActionId = "master_gain_up";
        downActionId = "master_gain_down";
    }
    
    @Override
    public final void resetValue() {
        this.setValue(100);
    }
    
    @Override
    public final String getToolTipText() {
        final int gainValue = getValue();
        // The tooltip shows the value / 100 as decibels, so the default 100 gives 1.0; any
        // assigned shortcut is added in parentheses.
        final double gainDb = gainValue / 100.0;
        String text = DisplayInfoHandler.formatDecibels(gainDb);
        String zone = getAssignedShortcut();
        if (zone != null) {
            text = text + " (" + zone + ")";
        }
        return text;
    }
    
    @Override
    public final void stateChanged(ChangeEvent argE) {
        FeatureFlags.setMasterGain(getStep());
    }
    
    @Override
    public final int getStep() {
        // The step is the value times 50: 5000 at the default, 10000 at the top.
        return getValue() * 50;
    }
    
    public final void loadState() {
        this.setValue(preferences.getMasterGain());
    }
    
    @Override
    public final void saveState() {
        preferences.setMasterGain(getValue());
    }
    
    @Override
    public final void resetDefault() {
        this.setValue(100);
    }
}
