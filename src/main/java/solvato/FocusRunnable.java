/*
 * Gives keyboard focus to the table returned by AppFrames.getTrackTable when run; the manager
 * argument is not kept.
 */
package solvato;

final class FocusRunnable implements Runnable {
  FocusRunnable(FileArchiveManager manager) {
  }

  public final void run() {
    FileArchiveTable table = AppFrames.getInstance().getTrackTable();
    table.requestFocus();
  }
}
