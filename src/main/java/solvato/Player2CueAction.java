/*
 * When data2 is above 64, gives keyboard focus to sound player 2's playlist table. The stroke's
 * player index is not used, so any mapping reaches player 2.
 */
package solvato;

final class Player2CueAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    Player2CueAction(AmericanAudioDp2Controller ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();
        if (value > 64)
        {
            SoundPlayer soundPlayer2 = owner.getSoundPlayer2();
            soundPlayer2.getPlaylistPanel().getTable().requestFocus();
        }
    }
}
