package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The base of the popup menus. Unless the preferences ask to show menus completely, a menu with an
 * expand item hides its disabled items until the expand item is chosen.
 */
public class BaseMenu extends JPopupMenu {

	/** Name of the expand item */
	static final String EXPAND_ITEM = "menu_expand";

	/** The expand item, or null if the menu has none */
	JMenuItem expandItem;

	/** true once the user expanded the menu while it shows */
	boolean expanded;

	/**
	 * Creates an empty popup menu.
	 */
	public BaseMenu() {
		super();
	}

	/**
	 * Adds the expand item at the end of the menu, unless the menus are shown completely.
	 */
	public final void addMenuExpandItem() {
		if (expandItem != null || SystemPreferences.getInstance().isShowMenusCompletely()) {
			return;
		}
		expandItem = new JMenuItem("\u00bb");
		expandItem.setName(EXPAND_ITEM);
		expandItem.setHorizontalAlignment(JMenuItem.CENTER);
		expandItem.addActionListener(new ExpandListener(this));
		add(expandItem);
		addPopupMenuListener(new CollapseListener(this));
	}

	/**
	 * Shows or hides the disabled items and the expand item.
	 *
	 * @param all true to show every item
	 */
	final void showItems(boolean all) {
		boolean hidden = false;
		for (Component c : getComponents()) {
			if (c != expandItem && c instanceof JMenuItem) {
				c.setVisible(all || c.isEnabled());
				hidden |= !c.isVisible();
			}
		}
		expandItem.setVisible(hidden);
		pack();
	}

	/**
	 * Hides the disabled items each time the menu comes up, unless it is being expanded.
	 */
	static final class CollapseListener implements PopupMenuListener {
		private BaseMenu menu;

		CollapseListener(BaseMenu menu) {
			this.menu = menu;
		}

		public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			menu.showItems(menu.expanded);
		}

		public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			menu.expanded = false;
		}

		public final void popupMenuCanceled(PopupMenuEvent e) {
		}
	}

	/**
	 * Shows all items again when the expand item is chosen.
	 */
	static final class ExpandListener implements ActionListener {
		private BaseMenu menu;

		ExpandListener(BaseMenu menu) {
			this.menu = menu;
		}

		public final void actionPerformed(ActionEvent e) {
			menu.expanded = true;
			menu.showItems(true);
			Component invoker = menu.getInvoker();
			if (invoker != null && invoker.isShowing()) {
				menu.setVisible(true);
			}
		}
	}
}
