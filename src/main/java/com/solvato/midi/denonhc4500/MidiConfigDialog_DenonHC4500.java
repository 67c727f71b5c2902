/*
 * Settings panel with two check boxes that mirror the tree mode and BPM display settings of the
 * Denon DN-HC4500 in MidiPreferences_DenonHC4500. readState copies the stored values into the
 * boxes, and saveState writes the boxes back. init and cancel both call readState, so cancelling
 * drops ticks made since the last apply, and apply calls saveState.
 */
package com.solvato.midi.denonhc4500;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;

import solvato.BaseCheckBox;
import solvato.ResourceStore;
import solvato.SettingsPanel;

/**
 * Setup options of the Denon DN-HC4500: the tree mode of the file archive and the BPM in the display.
 */
public final class MidiConfigDialog_DenonHC4500 extends SettingsPanel {

    private ResourceStore settings = ResourceStore.getInstance();

    private MidiPreferences_DenonHC4500 midiPreferences;

    private BaseCheckBox treeModeCheckBox;

    private BaseCheckBox showBpmCheckBox;

    public MidiConfigDialog_DenonHC4500() {
        super();

        this.midiPreferences = MidiPreferences_DenonHC4500.getInstance();

		// One column and two rows, each sized to its content. The check boxes go to cells "0,0"
		// and "0,1", read as column then row.
		double[][] cells = { { TableLayout.PREFERRED }, // Columns
							{ TableLayout.PREFERRED, TableLayout.PREFERRED }, // Rows
		 };
        this.setLayout(new TableLayout(cells));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		this.treeModeCheckBox = new BaseCheckBox();
		this.settings.applyLabel(this.treeModeCheckBox, "setup/midi/device[@id='denonhc4500']/jlabel[@id='enable_fa_tree_mode']");
		this.add(this.treeModeCheckBox, "0,0");

		this.showBpmCheckBox = new BaseCheckBox();
		this.settings.applyLabel(this.showBpmCheckBox, "setup/midi/device[@id='denonhc4500']/jlabel[@id='show_bpm_in_display']");
		this.add(this.showBpmCheckBox, "0,1");
    }

    @Override
    public final void init() {
    	readState();
    }

    @Override
    public final void cancel() {
        // Reloads the stored values, so a box the user changed without applying shows its saved
        // state again.
        readState();
    }

    @Override
    public final void apply() {
        saveState();
    }

    @Override
    public final void readState() {
        this.treeModeCheckBox.setSelected(this.midiPreferences.isEnableFATreeMode());
        this.showBpmCheckBox.setSelected(this.midiPreferences.isShowBPMInDisplay());
    }

    @Override
    public final void saveState() {
        this.midiPreferences.setEnableFATreeMode(this.treeModeCheckBox.isSelected());
        // showBPMInDisplay is the setter of the show_bpm_in_display flag that isShowBPMInDisplay
        // reads in readState.
        this.midiPreferences.showBPMInDisplay(this.showBpmCheckBox.isSelected());
    }
}
