/*
 * Syncs tempo on the left player for value 1 or the right player for value 2, and ignores other
 * values.
 */
package solvato;

final class StartPlaybackAction extends IndexedAction2 {
	private MidiConsoleController owner;
	
	StartPlaybackAction(MidiConsoleController owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(MidiStroke key, int value){
		int data2 = key.getData2();
		// Uses >=, so a reading exactly at the jog wheel center also triggers.
		if (data2 >= owner.jogwheelCenter) {
			if (value == 1) {
				SoundPlayer player = MainFrame.getInstance().getModel().getLeftPlayer();
				player.syncTempo();
			} else if (value == 2) {
				SoundPlayer player = MainFrame.getInstance().getModel().getRightPlayer();
				player.syncTempo();
			}
		}
	}
}
