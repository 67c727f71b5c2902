/*
 * Routes one console control to a different action by the shared console mode: mode 0 searches
 * backward in the sound player, mode 1 closes the selected file-archive group, and mode 2 loads
 * the selected playlist file.
 */
package solvato;

final class BackwardNavigationAction extends IndexedAction2 {
	private MidiConsoleController owner;

	BackwardNavigationAction(MidiConsoleController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(MidiStroke key, int value) {
		// Any other mode value does nothing, and in mode 2 the index is fixed at 1 rather than the
		// incoming value.
		if (MidiConsoleController.consoleMode == 0) {
			((IndexedAction2) owner.actionMap.get(ActionId.ACTION_SP_SEARCH_BACKWARD)).actionPerformed(key, value);
		} else if (MidiConsoleController.consoleMode == 1) {
			((IndexedAction2) owner.actionMap.get(ActionId.ACTION_FA_CLOSE_SELECTED_GROUP)).actionPerformed(key, value);
		} else if (MidiConsoleController.consoleMode == 2) {
			((IndexedAction2) owner.actionMap.get(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).actionPerformed(key, 1);
		}
	}
}
