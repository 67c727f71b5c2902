/*
 * Builds a settings panel for the Total Control MIDI device where the user picks one of three
 * pitch-button modes and can disable the crossfader, backed by a MidiPreferences_TotalControl
 * object. The constructor lays out the widgets once. init and cancel both reload the widgets from
 * the preferences through readState. apply writes them back through saveState and then calls
 * preferencesChanged. Pitch modes are stored as the integers 0, 1 and 2, which map to the Pitch
 * Bend, Pitch Value and Search buttons.
 */
package solvato;

import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;

import info.clearthought.layout.TableLayout;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public final class TotalControlPreferencesPanel extends SettingsPanel {

	private MidiPreferences_TotalControl prefs;

	private OptionRadioButton pitchValueButton;

	private OptionRadioButton pitchBendButton;

	private OptionRadioButton searchButton;

	private ThemedCheckBox crossfaderDisableBox;

	public TotalControlPreferencesPanel() {
		Translations.get();
		prefs = MidiPreferences_TotalControl.getInstance();
		// One column with three rows of preferred height; the radio panel goes in row 1 and the
		// checkbox in row 2.
		double[][] size = {
				// columns
				{ TableLayout.PREFERRED },
				// rows
				{ TableLayout.PREFERRED, TableLayout.PREFERRED,
						TableLayout.PREFERRED } };

		this.setLayout(new TableLayout(size));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		final TextLabel label4 = new TextLabel("pitch_buttons_behaviour");
		Translations.get().localize(label4, "setup/midi/device"
				+ "[@id='totalcontrol']/" + "jlabel[@id='pitch_buttons_behaviour']");
		label4.setFont(label4.getFont().deriveFont(Font.BOLD));
		JPanel radioPanel = new JPanel();
		radioPanel.setOpaque(false);
		add(radioPanel, "0,1");
		radioPanel.add(label4);
		pitchValueButton = new OptionRadioButton("Pitch Value");
		Translations.get().localize(
				pitchValueButton,
				"setup/midi/device" + "[@id='totalcontrol']/"
						+ "jradiobutton[@id='pitch_value']");
		radioPanel.add(pitchValueButton);
		pitchBendButton = new OptionRadioButton("Pitch Bend");
		Translations.get().localize(
				pitchBendButton,
				"setup/midi/device" + "[@id='totalcontrol']/"
						+ "jradiobutton[@id='pitch_bend']");
		radioPanel.add(pitchBendButton);
		searchButton = new OptionRadioButton("Search");
		Translations.get().localize(
				searchButton,
				"setup/midi/device" + "[@id='totalcontrol']/"
						+ "jradiobutton[@id='search']");
		radioPanel.add(searchButton);

		// Grouping makes the three buttons mutually exclusive, so at most one is selected when
		// saveState walks its else-if chain.
		ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(pitchBendButton);
		radioGroup.add(pitchValueButton);
		radioGroup.add(searchButton);

		crossfaderDisableBox = new ThemedCheckBox(" Disable Crossfader");
		Translations.get().localize(
				crossfaderDisableBox,
				"setup/midi/device" + "[@id='general']/"
						+ "jlabel[@id='disable_crossfader']");
		add(crossfaderDisableBox, "0,2");
	}

	@Override
	public final void init() {
		readState();
	}

	@Override
	public final void cancel() {
		readState();
	}

	@Override
	public final void apply() {
		// The widget values are stored before preferencesChanged is called, so the notification
		// follows the updated values.
		saveState();
		MidiPreferences_TotalControl ep = MidiPreferences_TotalControl
				.getInstance();
		ep.preferencesChanged();
	}

	@Override
	public final void readState() {
		// Unknown codes fall back to Pitch Value: a stored 7 shows Pitch Value, and a later save
		// writes 1.
		switch (prefs.getPitchButtonMode()) {
		case 0:
			pitchBendButton.setSelected(true);
			break;
		case 1:
			pitchValueButton.setSelected(true);
			break;
		case 2:
			searchButton.setSelected(true);
			break;
		default:
			pitchValueButton.setSelected(true);
			break;
		}
		crossfaderDisableBox.setSelected(prefs.isDisableCrossfader());
	}

	@Override
	public final void saveState() {
		// apply pitch button mode
		if (pitchBendButton.isSelected()) {
			prefs.setPitchButtonMode(0);
		} else if (pitchValueButton.isSelected()) {
			prefs.setPitchButtonMode(1);
		} else if (searchButton.isSelected()) {
			prefs.setPitchButtonMode(2);
		} else {
			// Reached when no button is selected, as before readState has run; mode 0 (Pitch Bend)
			// is then saved.
			prefs.setPitchButtonMode(0);
		}
		prefs.setDisableCrossfader(crossfaderDisableBox.isSelected());
	}

}
