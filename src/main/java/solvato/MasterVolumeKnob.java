/*
 * The master volume knob ranges from 0 to 200, with 0 as its neutral value. It starts at 200 and
 * resets to 200. It is stored in preferences as the raw value. Each change sends its step to
 * FeatureFlags.setMasterVolume.
 */
package solvato;

import javax.swing.event.ChangeEvent;

public final class MasterVolumeKnob extends FaderControl {
    public MasterVolumeKnob() {
        super(null);
        this.setMinimum(0);
        this.setMaximum(200);
        setNeutralValue(0);
        registerControl("master_effects,volume_gain,knob", "master_volume");
        this.setValue(200);
        upActionId = "master_gain_up";
        downActionId = "master_gain_down";
    }
    
    @Override
    public final void resetValue() {
        this.setValue(200);
    }
    
    @Override
    public final void stateChanged(ChangeEvent argE) {
        FeatureFlags.setMasterVolume(getStep());
    }
    
    @Override
    public final int getStep() {
        // The step is the value times 50, so full volume at 200 gives 10000 and 100 gives 5000.
        return getValue() * 50;
    }
    
    @Override
    public final String getToolTipText() {
        final int volumeValue = getValue();
        // This knob divides by 200, where the gain knob divides by 100, so 200 shows as 1.0 and
        // 100 as 0.5.
        final double volumeDb = volumeValue / 200.0;
        String text = DisplayInfoHandler.formatDecibels(volumeDb);
        String zone = getAssignedShortcut();
        if (zone != null) {
            text = text + " (" + zone + ")";
        }
        return text;
    }
    
    public final void loadState() {
        this.setValue(preferences.getMasterVolume());
    }
    
    @Override
    public final void saveState() {
        preferences.setMasterVolume(getValue());
    }
    
    @Override
    public final void resetDefault() {
        this.setValue(200);
    }
}
