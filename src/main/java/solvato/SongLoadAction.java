/*
 * Loads the selected song into the player numbered by value on every stroke, with no data check.
 */
package solvato;

final class SongLoadAction extends IndexedAction2 {
	private MidiConsoleController owner;

	SongLoadAction(MidiConsoleController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(MidiStroke key, int value) {
		this.owner.loadSelectedSongToPlayer(value);
	}
}
