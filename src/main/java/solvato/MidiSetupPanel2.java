/*
 * Shows the Xponent MIDI options as check boxes and keeps them in step with the shared
 * MidiPreferences_xponent instance. The constructor only builds the boxes. Both init and cancel
 * copy the stored preferences into the boxes through readState. Apply writes the boxes back
 * through saveState before calling preferencesChanged, so the preferences are already updated when
 * the change is announced.
 */
package solvato;

import com.solvato.midi.xponent.MidiPreferences_xponent;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;

/**
		This is the settings panel for the MIDI preferences of the Xponent device.
*/
public final class MidiSetupPanel2 extends SettingsPanel

{
	
	/**
	 * Fetched once in the constructor; apply fetches the instance again for the change
	 * notification.
	 */
	private MidiPreferences_xponent midiPreferences;

	private ThemedCheckBox disableCrossfaderBox,useSyncButtonsBox,directPlayModeBox,pitchModeBox;

/**
		Creates a new MidiSetupPanel2.
*/
	public MidiSetupPanel2()
	{
		Translations.getInstance();
		
		midiPreferences = MidiPreferences_xponent.getInstance();

	      // One column and four rows, each sized to its content; only rows 0 to 2 receive a box,
	      // so the fourth row stays empty.
	      double[][]tableSize={
	        {TableLayout.PREFERRED},
	        { TableLayout.PREFERRED,TableLayout.PREFERRED,
	        	TableLayout.PREFERRED,TableLayout.PREFERRED}
	    };

	    MidiSetupPanel2 midiSetupPanel2 = this;
	    midiSetupPanel2.setLayout(new TableLayout(tableSize));
        
	    midiSetupPanel2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	    		
        disableCrossfaderBox = new ThemedCheckBox(" Disable Crossfader");
        Translations.getInstance().translate(disableCrossfaderBox,"setup/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
        // TableLayout constraints read "column,row", so this places the box in column 0, row 0.
        midiSetupPanel2.add(disableCrossfaderBox,""+0+","+0);
        
        useSyncButtonsBox = new ThemedCheckBox(" Use Sync Buttons for Mixer/FileArchive");
        Translations.getInstance().translate(useSyncButtonsBox,"setup/midi/device[@id='xponent']/jlabel[@id='use_sync_buttons_for_mixer_filearchive']");
        midiSetupPanel2.add(useSyncButtonsBox,""+0+","+1);
        
        // the direct play mode box is not added to the panel
        directPlayModeBox = new ThemedCheckBox(" Use Direct Play Mode");
        Translations.getInstance().translate(directPlayModeBox,"setup/midi/device[@id='xponent']/jlabel[@id='use_direct_play_mode']");
        
        pitchModeBox = new ThemedCheckBox(" Use always Pitch Mode for Jogwheels");
        Translations.getInstance().translate(pitchModeBox,"setup/midi/device[@id='xponent']/jlabel[@id='use_pitchmode_for_jogwheels']");
        midiSetupPanel2.add(pitchModeBox,""+0+","+2);
	}

	public final void cancel()
	{
		readState();
	}
	
	public final void init()
	{
		readState();
	}
	
	public final void apply()
	{
		saveState();
		MidiPreferences_xponent.getInstance().preferencesChanged();
	}

	public final void readState()
	{
        // Each box is set from its matching preference, including the direct play box that is
        // never shown.
        disableCrossfaderBox.setSelected(midiPreferences.isDisableCrossfafer());
        useSyncButtonsBox.setSelected(midiPreferences.isUseSyncButtonsForMixerFileArchive());
        directPlayModeBox.setSelected(midiPreferences.isUseDirectPlayMode());
        pitchModeBox.setSelected(midiPreferences.isUseAlwaysPitchModeForJogwheels());
	}

	public final void saveState()
	{
		// Every box, shown or not, is written back in the same order that readState reads them.
		midiPreferences.setDisableCrossfader(disableCrossfaderBox.isSelected());
		midiPreferences.setUseSyncButtonsForMixerFileArchive(useSyncButtonsBox.isSelected());
		midiPreferences.setUseDirectPlayMode(directPlayModeBox.isSelected());
		midiPreferences.setUseAlwaysPitchModeForJogwheels(pitchModeBox.isSelected());
	}
}
