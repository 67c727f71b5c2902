/*
 * Above the jogwheel centre, this action either opens the selected file archive group directly
 * when the console is in mode 1, or queues a scroll bar click on the player's panel onto the Swing
 * event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class OpenFileArchiveAction extends IndexedAction2 {
	
	/**
	 * Package-visible so ClickPanelButtonTask can reach the controller.
	 */
	final MidiConsoleController owner;
	
	OpenFileArchiveAction(MidiConsoleController ownerController) {
		super();
		owner = ownerController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex) {
		int value;
		value = stroke.getData2();
		
		if (value > owner.jogwheelCenter) {
			if (MidiConsoleController.consoleMode == 1) {
				owner.openSelectedFileArchiveGroup();
			} else  {
				SwingUtilities.invokeLater(new ClickPanelButtonTask(this,playerIndex));
			}
		}
	}
}
