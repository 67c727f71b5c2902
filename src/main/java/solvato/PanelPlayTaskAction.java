/*
 * Above the jogwheel centre, queues a PanelPlayTask for the stroke's player on the Swing event
 * thread, so the cue button fires there.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PanelPlayTaskAction
        extends IndexedAction2
{
    /**
     * Package-visible so PanelPlayTask can reach the controller.
     */
    final MidiConsoleController owner;
    
    PanelPlayTaskAction(MidiConsoleController ownerController)
    {
        super();
        owner = ownerController;
    }
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
    	int value;
		value = stroke.getData2();
		
		if (value > owner.jogwheelCenter) {
			SwingUtilities.invokeLater(new PanelPlayTask(this,playerIndex));
		}
	}
}
