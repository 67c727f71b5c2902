/*
 * Calls toggleTracking on the manager's controls each time the item becomes selected; deselection
 * is ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ToggleItemListener implements ItemListener {
  private FileArchiveManager manager;

  ToggleItemListener(FileArchiveManager manager) {
    this.manager = manager;
  }

  public final void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      manager.controls.toggleTracking();
    }
  }
}
