/*
 * Builds a two-section option panel for a Radius1000 controller: an effects button mode choice and
 * a pitch slider mode choice, each shown as a header above a pair of radio buttons. Only the pitch
 * slider choice is read from the shared preferences, and item listeners on its two buttons write
 * changes back. The preferences, pitchButton and volumeButton fields are package-visible because
 * those listeners reach into the panel to read them.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public final class EffectsAndPitchSliderPanel extends ConsoleModePanel
{
	private OptionRadioButton effectsButton;
	private OptionRadioButton alternativeButton;
	MidiPreferences_AmericanAudio_Radius1000 preferences;
	OptionRadioButton volumeButton;
	OptionRadioButton pitchButton;

	public EffectsAndPitchSliderPanel()
    {
		ResourceStore.getInstance();
		preferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
		setOpaque(false);
		double[][] oRows =
        {
			{TableLayout.FILL},
			{TableLayout.PREFERRED,
			10,
			TableLayout.PREFERRED}
		};
		// One stretching column; the two sections sit in rows 0 and 2, with a 10 pixel gap row
		// between them.
		setLayout(new TableLayout(oRows));
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		double[][] nRows =
        {
			{TableLayout.FILL,
			TableLayout.FILL},
			{TableLayout.PREFERRED,
			TableLayout.PREFERRED}
		};
		panel.setLayout(new TableLayout(nRows));
		TextLabel text = new TextLabel("Effects Button Mode".toUpperCase());
		text.setFont(Theme.getInstance().headerFont);
		text.setForeground(Theme.headerColor);
		// The header spans both columns of row 0, and the buttons below take one column each, all
		// centred.
		panel.add(text, "0,0,1,0,c,c");
		ButtonGroup gr = new ButtonGroup();
		effectsButton = new OptionRadioButton("Effects".toUpperCase());
		effectsButton.setFont(Theme.getInstance().buttonFont);
		effectsButton.setForeground(Color.white);
		effectsButton.setSelected(true);
		alternativeButton = new OptionRadioButton("Alternative".toUpperCase());
		alternativeButton.setFont(Theme.getInstance().buttonFont);
		alternativeButton.setForeground(Color.white);
		gr.add(effectsButton);
		gr.add(alternativeButton);
		panel.add(effectsButton, "0,1,c,c");
		panel.add(alternativeButton, "1,1,c,c");
		add(panel, "0,0,c,c");
		// The second section reuses the same local variables with a fresh panel and group, so the
		// two button pairs are grouped independently.
		panel = new JPanel();
		panel.setOpaque(false);
		nRows = new double[][]
        {
			{TableLayout.FILL,
			TableLayout.FILL},
			{TableLayout.PREFERRED,
			TableLayout.PREFERRED}
		};
		panel.setLayout(new TableLayout(nRows));
		text = new TextLabel("Pitch Slider Mode".toUpperCase());
		text.setFont(Theme.getInstance().headerFont);
		text.setForeground(Theme.headerColor);
		panel.add(text, "0,0,1,0,c,c");
		gr = new ButtonGroup();
		pitchButton = new OptionRadioButton("Pitch".toUpperCase());
		pitchButton.setFont(Theme.getInstance().buttonFont);
		pitchButton.setForeground(Color.white);
		pitchButton.setSelected(true);
		volumeButton = new OptionRadioButton("Volume".toUpperCase());
		volumeButton.setFont(Theme.getInstance().buttonFont);
		volumeButton.setForeground(Color.white);
		gr.add(pitchButton);
		gr.add(volumeButton);
		panel.add(pitchButton, "0,1,c,c");
		panel.add(volumeButton, "1,1,c,c");
		add(panel, "0,2,c,c");
		// A stored mode of 1 means Volume; any other value falls back to Pitch.
		if (preferences.getPitchSliderMode() == 1) {
			volumeButton.setSelected(true);
		} else {
			pitchButton.setSelected(true);
		}
		// The listeners are attached only after the initial selection, so loading the stored mode
		// does not fire them and write it straight back.
		pitchButton.addItemListener(new PitchSliderModeListener(this));
		volumeButton.addItemListener(new PitchSliderModeListener2(this));
	}
}
