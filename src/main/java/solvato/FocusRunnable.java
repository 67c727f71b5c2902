package solvato;

final class FocusRunnable implements Runnable {
  FocusRunnable(FileArchiveManager manager) {
  }

  public final void run() {
    FileArchiveTable table = FileArchivePanel2.getInstance().getTrackTable();
    table.requestFocus();
  }
}
