/*
 * Calls toggleInfo on the manager's controls each time the watched item becomes selected;
 * deselection events are ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class InfoToggleItemListener implements ItemListener {
  private FileArchiveManager manager;

  InfoToggleItemListener(FileArchiveManager fileArchiveManager) {
    manager = fileArchiveManager;
  }

  public final void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      manager.controls.toggleInfo();
    }
  }
}
