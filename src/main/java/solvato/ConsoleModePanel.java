/*
 * Builds the titled three-button strip that switches the MIDI console between player, file archive
 * and playlist modes. The buttons share a ButtonGroup, so selecting one deselects the others, and
 * each carries an item listener that sets its mode on the console controller. The stored MIDI mode
 * preference decides which button starts selected. The select methods let other code change mode
 * after construction, which fires the button's listener when its state changes.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ConsoleModePanel extends JPanel {

	/**
	 * Kept as fields so the select methods can reach them later; they stay null until
	 * createConsoleModeButtonsPanel has run, so calling a select method before that fails.
	 */
	private FlatButton playerModeButton;
	private FlatButton fileArchiveModeButton;
	private FlatButton playlistModeButton;

	/**
	 * Builds the panel with the player, file archive and playlist mode buttons.
	 */
	protected JPanel createConsoleModeButtonsPanel() {
		Translations trs = Translations.getInstance();
		MidiPreferences_HerculesConsole prefs = MidiPreferences_HerculesConsole.getInstance();

		JPanel panel = new ThemedPanel2();

		// The caption is the translated mode label in upper case.
		String section_name = trs.getText("middleconsole/midipanel/device[@id='general']/jlabel[@id='midi_mode']/label").toUpperCase();
		panel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(), section_name,
				2, 2, Theme.getInstance().titleColor, Theme.borderColor));
		panel.setBackground(Theme.backgroundColor);
		panel.setOpaque(true);
		// Three equal-width columns, one per mode button, in a single row of preferred height.
		double[][] sizes = { { TableLayout.FILL, TableLayout.FILL, TableLayout.FILL }, // Columns
				{ TableLayout.PREFERRED } // Rows
		};

		TableLayout tableLayout = new TableLayout(sizes);
		// No horizontal gap, so adjacent buttons touch.
		tableLayout.setHGap(0);

		panel.setLayout(tableLayout);

		ButtonGroup modeButtons = new ButtonGroup();

		// midi modes: 0 = player, 1 = file archive, 2 = playlist
		playerModeButton = new FlatButton(trs.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='player_mode']/label"));
		playerModeButton.setToolTipText(trs.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='player_mode']/tt"));
		// This listener is attached before the initial selection, so a stored mode of 0 runs it
		// during construction; the other two buttons are selected before their listeners are
		// attached, so nothing fires for them at build time.
		playerModeButton.addItemListener(new PlayerModeListener());
		playerModeButton.setSelected((prefs.getMidiMode() == 0));
		// The constraint is column,row, which puts the buttons in columns 0, 1 and 2 of the single
		// row.
		panel.add(playerModeButton, "0,0");
		modeButtons.add(playerModeButton);

		fileArchiveModeButton = new FlatButton(trs.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='fa_mode']/label"));
		fileArchiveModeButton.setToolTipText(trs.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='fa_mode']/tt"));
		fileArchiveModeButton.setSelected((prefs.getMidiMode() == 1));
		fileArchiveModeButton.addItemListener(new FileArchiveModeListener());
		panel.add(fileArchiveModeButton, "1,0");
		modeButtons.add(fileArchiveModeButton);

		playlistModeButton = new FlatButton(trs.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='playlist_mode']/label"));
		playlistModeButton.setToolTipText(trs.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='playlist_mode']/tt"));
		playlistModeButton.setSelected((prefs.getMidiMode() == 2));
		playlistModeButton.addItemListener(new PlaylistModeListener());
		panel.add(playlistModeButton, "2,0");
		modeButtons.add(playlistModeButton);

		return panel;
	}

	public void selectConsoleModePlayer() {
		playerModeButton.setSelected(true);
	}

	public void selectConsoleModePlaylist() {
		playlistModeButton.setSelected(true);
	}
	
	public void selectConsoleModeFileArchive() {
		fileArchiveModeButton.setSelected(true);
	}

}
