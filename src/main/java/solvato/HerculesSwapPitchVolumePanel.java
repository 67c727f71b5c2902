/*
 * Settings page with one checkbox bound to the Hercules preferences' swap-pitch-volume flag. init
 * and readState copy the stored flag into the checkbox, and cancel reloads it to throw away edits.
 * Only saveState writes the checkbox back, and apply calls it, so a toggled box changes nothing
 * until apply.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;

public final class HerculesSwapPitchVolumePanel extends SettingsPanel {

    private ResourceStore settings = ResourceStore.getInstance();

    private MidiPreferences_HerculesConsole midiPreferences;

    private BaseCheckBox swapCheckBox;

    public HerculesSwapPitchVolumePanel() {
        super();

        // Preferences are fetched once and held, so all load and save calls below use the same
        // instance.
        this.midiPreferences = MidiPreferences_HerculesConsole.getInstance();

		double[][] cells = { { TableLayout.PREFERRED }, // Columns
							{ TableLayout.PREFERRED }, // Rows
		 };
        this.setLayout(new TableLayout(cells));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
		this.swapCheckBox = new BaseCheckBox();
		this.settings.applyLabel(this.swapCheckBox, "setup/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
		this.add(this.swapCheckBox, "0,0");
    }

    @Override
    public final void init() {
    	// Loads the same value as readState, but skips the load when the checkbox is null.
    	if (this.swapCheckBox != null) {
    		this.swapCheckBox.setSelected(this.midiPreferences.isSwapPitchVolume());
    	}
    }

    @Override
    public final void cancel() {
        // Reloading from preferences drops any checkbox change made since the last apply.
        readState();
    }

    @Override
    public final void apply() {
        saveState();
    }

    @Override
    public final void readState() {
        this.swapCheckBox.setSelected(this.midiPreferences.isSwapPitchVolume());
    }

    @Override
    public final void saveState() {
        // Stores the current checkbox state as the swap flag.
        this.midiPreferences.setSwapPitchVolume(this.swapCheckBox.isSelected());
    }
}
