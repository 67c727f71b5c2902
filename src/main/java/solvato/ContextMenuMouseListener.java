/*
 * Watches for one exact click gesture and then sets up the hidden dialog. It records the click
 * point on the manager, which ShowMenuItemListener later uses to place its popup, and defers
 * showing HiddenDialog to the event queue.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ContextMenuMouseListener extends MouseAdapter {
  private FileArchiveManager manager;

  ContextMenuMouseListener(FileArchiveManager manager) {
    super();
    this.manager = manager;
  }

  public final void mouseClicked(MouseEvent e) {
    // The whole legacy modifier mask is compared: 5 is SHIFT_MASK (1) plus BUTTON3_MASK (4), so
    // only a shift-held right click with no other modifier matches.
    if (SwingUtilities.isRightMouseButton(e) && e.getModifiers() == 5) {
      manager.lastClickPoint = e.getPoint();
      // invokeLater runs the dialog after this click event has been fully handled.
      SwingUtilities.invokeLater(new ShowDialogRunnable(this));
    }
  }
}
