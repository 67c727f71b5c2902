/*
 * Above the jogwheel centre, queues a PanelSetupTask for the stroke's player onto the Swing event
 * thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class SlotPanelAction
        extends IndexedAction2
{
    final MidiConsoleController owner;
    
    SlotPanelAction(MidiConsoleController ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
    	int value;
		value = stroke.getData2();
		
		// Strokes at or below the centre queue nothing.
		if (value > owner.jogwheelCenter) {
			SwingUtilities.invokeLater(new PanelSetupTask(this,playerIndex));
		}
    }
}
