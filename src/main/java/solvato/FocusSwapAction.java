/*
 * Moves keyboard focus between the left and right players' playlist tables, whatever value the
 * stroke holds.
 */
package solvato;

import javax.swing.JTable;

final class FocusSwapAction extends IndexedAction2 {
   FocusSwapAction(MidiConsoleController controller) {
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      stroke.getData2();
      JTable leftTable = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
      JTable rightTable = PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getTable();
      // Only focus on the left table sends focus right. If the right table has focus, or neither
      // does, the left table gets it.
      if(leftTable.hasFocus()) {
         rightTable.requestFocus();
      } else {
         leftTable.requestFocus();
      }

   }
}
