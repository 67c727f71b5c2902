/*
 * A slider for the fading duration in seconds, from 0 to 20 in steps of 0.5 (0.1 for fine steps),
 * whose value is read from and written to SystemPreferences. Every instance uses one static range
 * model, so all these sliders move together. Only a slider created with playlist mode off writes
 * changes back to preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class FadingDurationSlider extends SkinnedScaledSlider implements ChangeListener {
    private String tooltipPrefix;
    private boolean playlistMode = false;
    private static BoundedRangeModel sharedModel = new DefaultBoundedRangeModel();
    
    public FadingDurationSlider(boolean argPlaylistMode) {
        super(null);
        playlistMode = argPlaylistMode;
        this.setModel(FadingDurationSlider.sharedModel);
        TooltipController.getInstance().installOn(this);
        this.setMinimum(0);
        setMaximumValue(20.0);
        this.setOpaque(false);
        setStepSize(0.5);
        setFineStepSize(0.1);
        this.setOpaque(false);
        setPaintTrack(false);
        setFocusable(false);
        // The stored duration is loaded before addChangeListener at the end, so this setup never
        // calls saveState through this slider's own listener.
        loadState();
        final ResourceStore store = ResourceStore.getInstance();
        tooltipPrefix = store.getString("mixer/slider[@id='fading_duration']/tt") + ": ";
        // Playlist mode only changes the skin element path here; the two kinds of slider otherwise
        // differ only in whether they save.
        if (argPlaylistMode) {
            skinElement = "dualsoundplayer/middleconsole[@mode='playlists']/panel2/cards/fadingpanel/slider[@id='fadingDuration']";
        } else {
            skinElement = "mixer/switchable_panel/fadingpanel/slider[@id='fadingDuration']";
        }
        reloadSkin();
        addChangeListener(this);
    }
    
    /**
     * The tooltip text is the resource prefix, the duration passed through NumberRounder.round
     * with 2, and an "s" suffix.
     */
    @Override
    public final String getToolTipText() {
        final double duration = getDoubleValue();
        final double rounded = NumberRounder.round(duration, 2);
        final StringBuilder builder = new StringBuilder();
        builder.append(tooltipPrefix).append(String.valueOf(rounded)).append("s");
        return builder.toString();
    }
    
    public final void loadState() {
        SystemPreferences settings = SystemPreferences.getInstance();
        setDoubleValue(settings.getFadingDurationDouble());
    }
    
    public final void saveState() {
        SystemPreferences settings = SystemPreferences.getInstance();
        settings.setFadingDuration(getDoubleValue());
    }
    
    public final void stateChanged(ChangeEvent argE) {
        if (!playlistMode) {
            saveState();
        }
    }
    
    @Override
    public final void resetValue() {
        // The reset value is 4.0 seconds, inside the 0 to 20 range set in the constructor.
        setDoubleValue(4.0);
    }
}
