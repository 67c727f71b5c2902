/*
 * Switches the manager's cursor to a hand on each mouse move inside manager.linkArea and back to
 * the default cursor elsewhere. WebsiteLinkMouseListener uses the same area to decide whether a
 * click opens the website.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CursorMouseMotionListener extends MouseMotionAdapter {
  private FileArchiveManager manager;

  CursorMouseMotionListener(FileArchiveManager manager) {
    super();
    this.manager = manager;
  }

  public final void mouseMoved(MouseEvent e) {
    if (manager.linkArea.contains(e.getPoint())) {
      manager.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    } else {
      manager.setCursor(Cursor.getDefaultCursor());
    }
  }
}
