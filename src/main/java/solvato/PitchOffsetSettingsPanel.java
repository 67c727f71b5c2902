/*
 * Settings panel with one spinner for the jogwheel pitch offset, laid out as a label and a spinner
 * in a single two-column TableLayout row. The spinner is bounded to 0.0..50.0 in steps of 0.1 and
 * starts from the stored preference. init, readState and cancel reload it from the preferences,
 * while apply and saveState write the spinner value back.
 */
package solvato;

import com.solvato.midi.eksxp10.MidiPreferences_EKS_XP10;

import info.clearthought.layout.TableLayout;

import java.util.logging.Logger;

import javax.swing.JSpinner;

/**
 * PitchOffsetSettings Panel
 */
@SuppressWarnings("serial")
public final class PitchOffsetSettingsPanel extends SettingsPanel {

	private Translations settings;
	private MidiPreferences_EKS_XP10 midiPreferences;
	private JSpinner pitchOffsetSpinner;
	
	public PitchOffsetSettingsPanel() {
		Logger.getLogger(this.getClass().getName());
		settings = Translations.getInstance();
		midiPreferences = MidiPreferences_EKS_XP10.getInstance();
		double[][] size = { { TableLayout.PREFERRED, TableLayout.PREFERRED }, { TableLayout.PREFERRED } };
		TableLayout layout = new TableLayout(size);
		layout.setHGap(5);
		this.setLayout(layout);
                // The model starts from the stored offset, and the value is set again on the
                // spinner once the model is attached.
                BoundedSpinnerModel model = new BoundedSpinnerModel(midiPreferences.getJogwheelPitchOffset(), 0.0, 50.0, 0.1);
                pitchOffsetSpinner = new JSpinner();
                pitchOffsetSpinner.setModel(model);
                pitchOffsetSpinner.setValue(midiPreferences.getJogwheelPitchOffset());
		this.add(pitchOffsetSpinner, "1,0");
		// The label sits in column 0 and the spinner in column 1, with a 5-pixel gap between them.
		this.add(new TextLabel(settings.translate("setup/midi/device[@id='eks']/jlabel[@id='jogwheel_offset']/label")), "0,0");
	}

	/** {@inheritDoc} */
	@Override
	public void init() {
            // Refreshes the spinner from the stored preference each time the panel is initialised.
            if (pitchOffsetSpinner != null) {
                 pitchOffsetSpinner.setValue(midiPreferences.getJogwheelPitchOffset());
            }
	}

	/** {@inheritDoc} */
	@Override
	public void cancel() {
		readState();
	}

	/** {@inheritDoc} */
	@Override
	public void apply() {
		saveState();
	}

	/** {@inheritDoc} */
	@Override
	public void readState() {
            pitchOffsetSpinner.setValue(midiPreferences.getJogwheelPitchOffset());
	}

	/** {@inheritDoc} */
	@Override
	public void saveState() {
            // The spinner value is cast to Double before it is stored as the new offset.
            midiPreferences.setJoghweelPitchOffset((Double) pitchOffsetSpinner.getValue());
	}

}
