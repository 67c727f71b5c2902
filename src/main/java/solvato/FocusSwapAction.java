package solvato;

import javax.swing.JTable;

final class FocusSwapAction extends IndexedAction2 {
   FocusSwapAction(MidiConsoleController controller) {
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      stroke.getData2();
      JTable leftTable = DualSoundPlayer.getInstance().getLeftPlayer().getTableView().getTable();
      JTable rightTable = DualSoundPlayer.getInstance().getRightPlayer().getTableView().getTable();
      if(leftTable.hasFocus()) {
         rightTable.requestFocus();
      } else {
         leftTable.requestFocus();
      }

   }
}
