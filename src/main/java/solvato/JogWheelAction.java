/*
 * Routes a jog wheel stroke for the given player to one of three behaviours. Jog mode 1 hands the
 * stroke to the search action from the controller's action map. Otherwise a deck that is playing
 * without scratching gets pitch bending, and in every other case the stroke drives frame
 * searching.
 */
package solvato;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

final class JogWheelAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    JogWheelAction(AmericanAudioDp2Controller ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
    	SoundPlayer panel = owner.getSoundPlayerPanelByPlayerID(playerIndex);
        // Jog mode is read from the shared MIDI preferences instance, and mode 1 is tested before
        // the play state.
        if (MidiPreferences_AmericanAudio_DP2.getInstance().getJogMode(playerIndex) == 1)
        {
        	((IndexedAction2)owner.getActionMap().get(ActionId.ACTION_SP_SEARCH)).actionPerformed(stroke,playerIndex);
            return;
        }
        if ((panel.isPlaying()) && (!panel.getDeck().isScratching()))
        {
            owner.jogwheelForPitching(playerIndex,stroke);
            return;
        }
        owner.jogwheelForFrameSearching(playerIndex,stroke);
    }
}
