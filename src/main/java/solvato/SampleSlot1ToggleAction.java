/*
 * Toggles sample slot 1 from a MIDI event. It runs slot1_on or slot1_off from the main panel's
 * action map and uses the first slot button's selection as the current state.
 */
package solvato;

final class SampleSlot1ToggleAction extends IndexedAction2
{
	private PreferenceShortcutButton[] slots;
	private MidiConsoleController mixer;

	SampleSlot1ToggleAction( MidiConsoleController aMappingController, PreferenceShortcutButton[] buttons )
	{
		this.mixer = aMappingController;
		this.slots = buttons;
	}

	@Override
	public final void actionPerformed( MidiStroke event, int panelId )
	{
		int dataValue;
		// read data byte 2
		dataValue = event.getData2();
		PreferenceShortcutButton btn = slots[0];
		// Turns the slot on only when the value is at least center and the button is not yet
		// selected; a high value on an already selected slot runs slot1_off instead.
		if( (dataValue >= mixer.jogwheelCenter) && !btn.isSelected() )
		{
			MainWindow.getInstance().mainPanel.getActionMap().get( "sampleplayer.slot1_on" ).actionPerformed( null );
		}
		else
			MainWindow.getInstance().mainPanel.getActionMap().get( "sampleplayer.slot1_off" ).actionPerformed( null );
	}
}
