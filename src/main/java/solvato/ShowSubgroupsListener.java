/*
 * Saves the state of the show-groups-and-subgroups checkbox. When a track table exists, it
 * refreshes the tree and passes along a task that reselects the row selected before.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ShowSubgroupsListener implements ItemListener {
    /**
     * Package-visible so that SelectRowTask can reach the owner through it.
     */
    final FileArchivePanel panel;

    ShowSubgroupsListener(FileArchivePanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent e) {
        panel.preferences.fa_setShowGroupAndSubgroups(e.getStateChange() == ItemEvent.SELECTED);
        if (panel.owner.getTrackTable() != null) {
            // The row is read before the refresh and passed unchanged to selectRowAt.
            int row = panel.owner.getTrackTable().getSelectedRow();
            Runnable task = new SelectRowTask(this, row);
            panel.owner.refreshTree(false, false, new Runnable[]{task});
        }
    }
}
