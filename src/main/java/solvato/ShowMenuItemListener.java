/*
 * On selection of the watched item, shows the main popup menu for manager.checkBox, centred above
 * the last recorded click point.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ShowMenuItemListener implements ItemListener {
  private FileArchiveManager manager;

  ShowMenuItemListener(FileArchiveManager manager) {
    this.manager = manager;
  }

  public final void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      MainPopupMenu menu = MainPopupMenu.getInstance(manager.checkBox);
      // The x is the click x minus half the menu's width, and the y is the click y minus its full
      // height. For example, a click at (200,150) with a 120x80 menu gives (140,70).
      // lastClickPoint must already have been set by ContextMenuMouseListener.
      menu.show(manager.checkBox,
          (int) (manager.lastClickPoint.x - menu.getPreferredSize().width / 2),
          (int) (manager.lastClickPoint.y - menu.getPreferredSize().height));
    }
  }

}
