/*
 * Hands each stroke's value to a ModeCycleRunnable on a newly started thread, so the mode change
 * and its selection call run off the caller's thread.
 */
package solvato;

final class ModeCycleAction extends IndexedAction2 {
   final MidiConsoleController owner;

   ModeCycleAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      ModeCycleRunnable modeTask = new ModeCycleRunnable(this, value);
      // A new thread starts for every stroke, including values that ModeCycleRunnable then
      // ignores.
      Thread thread = new Thread(modeTask);
      thread.start();
   }
}
