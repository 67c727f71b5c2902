/*
 * Opens a fixed web address in the browser when a click lands inside manager.linkArea, the same
 * area in which CursorMouseMotionListener shows the hand cursor.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

final class WebsiteLinkMouseListener extends MouseAdapter {
  private FileArchiveManager manager;

  WebsiteLinkMouseListener(FileArchiveManager manager) {
    super();
    this.manager = manager;
  }

  public final void mouseClicked(MouseEvent e) {
    if (manager.linkArea.contains(e.getPoint())) {

      try {
        BrowserLauncher.open(new URL("http://www.vendor.example/index.php?c=uma=3"));
      } catch (MalformedURLException ex) {
      }
    }
  }
}
