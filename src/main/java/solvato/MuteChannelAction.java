/*
 * Mutes the gain processor for the stroke's player index on every stroke; it never unmutes and
 * keeps no controller reference.
 */
package solvato;

final class MuteChannelAction
        extends IndexedAction2
{
    MuteChannelAction(MidiConsoleController ownerController) {}
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
    	GainProcessor gainProcessor;
    	gainProcessor = GainProcessor.getInstance(playerIndex);
    	gainProcessor.setMuted(true);
    }
}
