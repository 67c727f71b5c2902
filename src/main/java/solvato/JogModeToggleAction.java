/*
 * Flips a player's jog mode between 0 and 1 in the controller's MIDI preferences when the stroke's
 * data2 is above the jogwheel centre.
 */
package solvato;

final class JogModeToggleAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    JogModeToggleAction(AmericanAudioDp2Controller ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int jogMode = owner.midiPreferences.getJogMode(playerIndex);
        int value = stroke.getData2();
        
        if (value > owner.jogwheelCenter)
        {
            // Any mode other than 0 counts as set and goes back to 0; strokes at or below the
            // centre leave the mode unchanged.
            if (jogMode == 0)
            {
            	owner.midiPreferences.setJogMode(playerIndex, 1);
            }
            else
            {
            	owner.midiPreferences.setJogMode(playerIndex, 0);
            }
        }
    }
}
