/*
 * Routes one console control by the shared console mode: mode 0 searches backward in the sound
 * player, mode 1 adds the file-archive selection to the playlist with the index fixed at 1, and
 * mode 2 loads the selected playlist file.
 */
package solvato;

final class ModeRoutedAction extends IndexedAction2 {
	private MidiConsoleController owner;

	ModeRoutedAction(MidiConsoleController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(MidiStroke key, int value) {
		if (MidiConsoleController.consoleMode == 0) {
			((IndexedAction2) owner.actionMap.get(ActionId.ACTION_SP_SEARCH_BACKWARD)).actionPerformed(key, value);
		} else if (MidiConsoleController.consoleMode == 1) {
			((IndexedAction2) owner.actionMap.get(ActionId.ACTION_FA_ADD_TO_PLAYLIST)).actionPerformed(key, 1);
		} else if (MidiConsoleController.consoleMode == 2) {
			((IndexedAction2) owner.actionMap.get(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).actionPerformed(key, value);
		}
	}
}
