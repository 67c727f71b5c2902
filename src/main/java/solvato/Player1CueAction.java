/*
 * When data2 is above 64, gives keyboard focus to sound player 1's playlist table. The stroke's
 * player index is not used, so any mapping reaches player 1.
 */
package solvato;

final class Player1CueAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    Player1CueAction(AmericanAudioDp2Controller ownerController)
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
            SoundPlayer soundPlayer1 = owner.getSoundPlayer1();
            soundPlayer1.getPlaylistPanel().getTable().requestFocus();
        }
    }
}
