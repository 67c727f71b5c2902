/*
 * Builds a popup menu from a resource description for an LCD screen, with two BPM range choices
 * for the player's deck and an item that saves the screen's value as the current track's BPM. A
 * range choice stores 0 (limited) or 1 (full) in system preferences under the deck index, then
 * refreshRangeItems reads it back so one range item appears selected. Saving updates the track in
 * the archive database and selects it in the track table. Every action ends by hiding the menu.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class BpmPopupMenu extends JPopupMenu implements ActionListener {

    private LcdScreen target;

    public BpmPopupMenu(LcdScreen target) {
        super();
        this.target = target;
        BpmPopupMenu menu = this;
        ResourceStore store = ComponentFactory.getResources();
        store.buildPopupMenu("soundplayer/lcd/popupmenu[@id='bpm']", menu, menu);
        JMenuItem lpr = ComponentFactory.getResources().findMenuItem(menu, "limited_range");
        String label = lpr.getText();
        // The item text holds placeholders $1 and $2, escaped because replaceFirst takes a regex;
        // a text of "$1 - $2" becomes "70 - 165".
        label = label.replaceFirst("\\$1", "70");
        label = label.replaceFirst("\\$2", "165");
        lpr.setText(label);
        menu.refreshRangeItems();
        this.addPopupMenuListener(new BpmPopupMenuListener(this));
    }

    public final void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();
        // Items are told apart by their component names, which must match those in the resource
        // description.
        String sourceName = source.getName();
        SoundPlayer player = target.getPlayer();
        // A range choice is ignored without a player, because the preference is keyed by the
        // player's deck index.
        if (sourceName.equals("limited_range") && player != null) {
            SystemPreferences p = SystemPreferences.getInstance();
            p.setBPMRange(player.getDeckIndex(), 0);
            refreshRangeItems();
        } else if (sourceName.equals("full_range") && player != null) {
            SystemPreferences p = SystemPreferences.getInstance();
            p.setBPMRange(player.getDeckIndex(), 1);
            refreshRangeItems();
        } else if (sourceName.equals("save_bpm")) {
            Track item = target.getCurrentItem();
            // check for track object
            if (item != null) {
                // The screen's current position value becomes the track's BPM.
                item.setBpm(target.getPosition());
                // save state to database
                ArchiveDatabase db = ArchiveDatabase.getInstance();
                db.updateFile(item);
                FileArchiveTable table = AppFrames.getInstance().getTrackTable();
                table.selectTrack(item);
            }
        }
        this.setVisible(false);
    }

    private void refreshRangeItems() {
        SystemPreferences p = SystemPreferences.getInstance();
        // Only a stored 1 counts as full range; any other value selects the limited item.
        boolean isFullRange = p.getBPMRange(target.getPlayer().getDeckIndex()) == 1;

        JMenuItem item;

        if ((item = ComponentFactory.getResources().findMenuItem(this, "limited_range")) != null) {
            item.setSelected(!isFullRange);
        }

        if ((item = ComponentFactory.getResources().findMenuItem(this, "full_range")) != null) {
            item.setSelected(isFullRange);
        }
    }

    /**
     * --------------------------------------------------------- Proxy JPopupMenu methods
     * ----------------------------------------------------------
     */
    @Override
    protected final void firePopupMenuCanceled() {
        // Each override only calls JPopupMenu, so registered listeners are notified as usual.
        super.firePopupMenuCanceled();
    }

    @Override
    protected final void firePopupMenuWillBecomeInvisible() {
        super.firePopupMenuWillBecomeInvisible();
    }

    @Override
    protected final void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
    }
}
