/*
 * On any MIDI stroke, whatever its data2 value or player index, loads the selected track into the
 * sound player panel that currently has focus.
 */
package solvato;

final class FocusedPanelResetAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    FocusedPanelResetAction(AmericanAudioDp2Controller ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        SoundPlayer panel = owner.getFocusedSoundPlayerPanel();
        panel.loadSelectedTrack();
    }
}
