/*
 * Setup panel for the Reloop controller with a single check box bound to the swap-pitch-volume
 * preference. init and readState copy the stored value into the box, apply writes the box back
 * through saveState, and cancel reloads through readState, so the preference changes only on
 * apply.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;

/**
 * Setup options of the Reloop Digital Jockey: swap the pitch and volume knobs.
 */
public final class ReloopPanel extends SettingsPanel {

    private ResourceStore settings = ResourceStore.getInstance();

    private MidiPreferences_Reloop midiPreferences;

    private BaseCheckBox swapCheckBox;

    public ReloopPanel() {
        super();

        this.midiPreferences = MidiPreferences_Reloop.getInstance();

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
    	// init checks for a missing box; readState does not.
    	if (this.swapCheckBox != null) {
    		this.swapCheckBox.setSelected(this.midiPreferences.isSwapPitchVolume());
    	}
    }

    @Override
    public final void cancel() {
        // Discards an unsaved edit by reloading the stored value into the box.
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
        this.midiPreferences.setSwapPitchVolume(this.swapCheckBox.isSelected());
    }
}
