/*
 * Starts the crossfade panel's auto DJ when a stroke's data2 is above the jogwheel centre; strokes
 * at or below the centre are ignored.
 */
package solvato;

final class LibraryOpenAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    LibraryOpenAction(AmericanAudioDp2Controller ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();
        if (value > owner.jogwheelCenter)
        {
            MixerRoot.getInstance().getCrossfadePanel().runAutoDj();
        }
    }
}
