package solvato;

import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Finds the playlist popup menu of a player and shows it at a place on the screen.
 */
public final class PopupRegistry {

    private int deck;

    private PopupRegistry(int deck) {
        this.deck = deck;
    }

    /**
     * @param deck the deck number 1 or 2
     */
    public static PopupRegistry forPlayer(int deck) {
        return new PopupRegistry(deck);
    }

    /**
     * Shows the playlist popup menu of the player.
     * @param playSelection whether the item that loads the selected entry is enabled
     * @param screenLocation where the menu is shown, in screen coordinates
     */
    public final void show(boolean playSelection, Point screenLocation) {
        BasePlaylistView table = PlayerManager.getInstance().getPlayer(deck).getPlaylistPanel().getTable();
        PlaylistPopupMenu menu = table.getMouseHandler().getPopupMenu();
        ComponentFactory.menuState().setItemEnabled(menu, "pl_load", playSelection);
        Point p = new Point(screenLocation);
        SwingUtilities.convertPointFromScreen(p, table);
        menu.show(table, p.x, p.y);
    }
}
