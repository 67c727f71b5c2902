/*
 * Forwards a stroke to another action from the controller's actionMap, chosen by the static
 * consoleMode: search forward in player mode, open the selected group in file-archive mode, and
 * load the selected playlist file in playlist mode.
 */
package solvato;

final class SearchDispatchAction extends IndexedAction2 {
   private MidiConsoleController owner;

   SearchDispatchAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      IndexedAction2 action;
      if(MidiConsoleController.consoleMode == 0) {
         action = (IndexedAction2)this.owner.actionMap.get(ActionId.ACTION_SP_SEARCH_FORWARD);
         action.actionPerformed(stroke, playerId);
      } else if(MidiConsoleController.consoleMode == 1) {
         action = (IndexedAction2)this.owner.actionMap.get(ActionId.ACTION_FA_OPEN_SELECTED_GROUP);
         action.actionPerformed(stroke, playerId);
      } else if(MidiConsoleController.consoleMode == 2) {
         action = (IndexedAction2)this.owner.actionMap.get(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
         // Playlist mode always passes player id 2 to its delegate, whatever id came in. The other
         // modes pass the id through, and modes outside 0..2 do nothing.
         action.actionPerformed(stroke, 2);
      }

   }
}
