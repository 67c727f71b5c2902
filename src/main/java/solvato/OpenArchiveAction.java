/*
 * Above jogwheelCenter, starts a new thread that flushes the file archive manager, so the flush
 * does not run on the caller's thread.
 */
package solvato;

final class OpenArchiveAction extends IndexedAction2 {
   private MidiConsoleController owner;

   OpenArchiveAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      if(value > this.owner.jogwheelCenter) {
         ArchiveFlushRunnable flushTask = new ArchiveFlushRunnable(this);
         // Each qualifying stroke gets its own thread, so quick repeated strokes can start flushes
         // that overlap.
         Thread thread = new Thread(flushTask);
         thread.start();
      }

   }
}
