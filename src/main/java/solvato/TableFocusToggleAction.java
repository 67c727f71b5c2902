/*
 * MIDI action that ignores the stroke's value, prints playerID, and moves keyboard focus to the
 * right playlist table if the left one has it, otherwise to the left table.
 */
package solvato;

import javax.swing.JTable;

final class TableFocusToggleAction extends IndexedAction2
{
	TableFocusToggleAction(AmericanAudioDp2Controller owner) {
	}

	@Override
	public final void actionPerformed(final MidiStroke stroke, int playerID)
	{
		stroke.getData2();
		System.out.println("playerID = " + playerID);
		JTable leftTable = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
		JTable rightTable = PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getTable();
		if(leftTable.hasFocus()) {
			rightTable.requestFocus();
		} else {
			leftTable.requestFocus();
		}
	}
}
