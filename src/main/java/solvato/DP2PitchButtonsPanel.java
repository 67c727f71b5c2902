/*
 * Lets the user pick one of two pitch-button behaviours for a DP2 controller with a pair of radio
 * buttons, stored as an integer mode in the shared DP2 preferences. The constructor builds the
 * widgets and binds their text; readState copies the stored mode into the buttons, and saveState
 * writes the selection back. init, cancel and apply all go through these two methods.
 */
package solvato;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

import info.clearthought.layout.TableLayout;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public final class DP2PitchButtonsPanel extends SettingsPanel
{
	private MidiPreferences_AmericanAudio_DP2 preferences;
	private OptionRadioButton pitchValueButton;
	private OptionRadioButton pitchBendButton;

	public DP2PitchButtonsPanel()
    {
		ResourceStore.getInstance();
		preferences = MidiPreferences_AmericanAudio_DP2.getInstance();
		double[][] size =
        {
			{TableLayout.PREFERRED},
			{TableLayout.PREFERRED,
			TableLayout.PREFERRED}
		};
		// One column and two rows, both sized to their content; only row 1 is filled, so row 0
		// stays empty.
		setLayout(new TableLayout(size));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		TextLabel jlabel = new TextLabel("pitch_buttons_behaviour");
		ResourceStore.getInstance().bind(jlabel,
			"setup/midi/device[@id='denonhc4500']/jlabel[@id='pitch_buttons_behaviour']");
		jlabel.setFont(jlabel.getFont().deriveFont(Font.BOLD));
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		add(panel, "0,1");
		panel.add(jlabel);
		pitchValueButton = new OptionRadioButton(" Pitch Value");
		ResourceStore.getInstance().bind(pitchValueButton,
			"setup/midi/device[@id='denonhc4500']/jradiobutton[@id='pitch_value']");
		panel.add(pitchValueButton);
		pitchBendButton = new OptionRadioButton(" Pitch Bend");
		ResourceStore.getInstance().bind(pitchBendButton,
			"setup/midi/device[@id='denonhc4500']/jradiobutton[@id='pitch_bend']");
		panel.add(pitchBendButton);
		// The group makes the two buttons mutually exclusive, which saveState relies on when it
		// tests them one after the other.
		ButtonGroup group = new ButtonGroup();
		group.add(pitchBendButton);
		group.add(pitchValueButton);
	}

	@Override
	public final void init()
    {
		readState();
	}

	@Override
	public final void cancel()
    {
		// Cancelling throws away the unsaved choice by reading the stored mode again.
		readState();
	}

	@Override
	public final void apply()
    {
		saveState();
		// Listeners are told about the change only after the new mode has been stored.
		preferences.getInstance().preferencesChanged();
	}


	@Override
	public final void readState()
    {
		// Mode 0 selects Pitch Bend, while 1 and any other value select Pitch Value; a stored 7
		// therefore shows as Pitch Value and is saved back as 1.
		switch (preferences.getPitchButtonMode())
		{
			case (0):
				pitchBendButton.setSelected(true);
				break;
			case (1):
				pitchValueButton.setSelected(true);
				break;
			default:
				pitchValueButton.setSelected(true);
		}
	}

	@Override
	public final void saveState()
    {
		// If neither button is selected, mode 0 is written, matching the Pitch Bend case.
		if (pitchBendButton.isSelected())
        {
			preferences.setPitchButtonMode(0);
		}
        else if (pitchValueButton.isSelected())
        {
			preferences.setPitchButtonMode(1);
		}
        else
        {
			preferences.setPitchButtonMode(0);
		}
	}
}
