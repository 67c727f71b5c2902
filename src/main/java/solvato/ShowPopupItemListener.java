/*
 * On selection, shows the tool-switch popup menu for the controls' file archive next to the button
 * that raised the event.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ShowPopupItemListener implements ItemListener {
  private FileArchiveManager manager;

  ShowPopupItemListener(FileArchiveManager manager) {
    this.manager = manager;
  }

  public final void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      Component button = (Component) e.getSource();
      Point p = button.getLocation();

      // The offset uses manager.anchor's preferred size, not the menu's. For example, a button at
      // (40,10) with a 100x60 anchor gives (-10,-50).
      ToolSwitchPopupMenu.getInstance(manager.controls.getFileArchive()).show(button,
          (int) (p.getX() - manager.anchor.getPreferredSize().width / 2),
          (int) (p.getY() - manager.anchor.getPreferredSize().height));
    }
  }

}
