/*
 * Calls flush on FileArchiveManager.getInstance() when run, on the thread OpenArchiveAction
 * starts.
 */
package solvato;

final class ArchiveFlushRunnable implements Runnable {
   ArchiveFlushRunnable(OpenArchiveAction action) {
   }

   public final void run() {
      FileArchiveManager.getInstance().flush();
   }
}
