/*
 * Turns a MIDI stroke into a playlist step on the focused sound player panel. A data2 value above
 * 64 queues a move to the previous row, and a value below 64 queues a move to the next row.
 */
package solvato;

import javax.swing.SwingUtilities;

final class FocusedPanelBoostAction
        extends IndexedAction2
{
    private AmericanAudioDp2Controller owner;
    
    FocusedPanelBoostAction(AmericanAudioDp2Controller ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();
        // The panel is looked up here on the calling thread, so the queued task acts on the panel
        // that had focus when the stroke arrived; a value of exactly 64 queues nothing.
        SoundPlayer panel = owner.getFocusedSoundPlayerPanel();
        if (value > 64)
        {
        	SwingUtilities.invokeLater(new FocusedPanelCueOnTask(this,panel));
        }
        if (value < 64)
        {
        	SwingUtilities.invokeLater(new FocusedPanelCueOffTask(this,panel));
        }
    }
}
