/*
 * Loads the selected playlist file for the player numbered by value, but only when data2 exceeds
 * the jog wheel center; readings at or below the center are ignored.
 */
package solvato;

final class PlaylistFileLoadAction extends IndexedAction2 {
	private MidiConsoleController owner;

	PlaylistFileLoadAction(MidiConsoleController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(MidiStroke key, int value) {
		int data2 = key.getData2();
		if (data2 > owner.jogwheelCenter) {
			owner.loadSelectedPlaylistFile(value);
		}
	}
}
