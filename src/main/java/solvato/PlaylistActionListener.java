/*
 * Records the held track in history only if its player is still playing that same track when the
 * action fires. After adding the entry, it refreshes the whole view when a play history folder is
 * selected. Otherwise it selects the track in the track table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaylistActionListener implements ActionListener {
    private PlayerEvent holder;
    private DatabaseManager parent;
    
    PlaylistActionListener(DatabaseManager argParent, PlayerEvent argHolder) {
        super();
        this.parent = argParent;
        this.holder = argHolder;
    }
    
    public final void actionPerformed(ActionEvent e) {
        final PlayerEvent target = this.holder;
        final SoundPlayer player = target.player;
        TrackEntry currtrack = player.getCurrentTrack();
        if (player.isPlaying() && currtrack != null && currtrack.equals(this.holder.data)) {
            final HistoryEntry entry = new HistoryEntry(this.holder.data);
            this.parent.addEntry(entry);
            final Folder group = AppFrames.getInstance().getSelectedGroup();
            // The class must match exactly, so a subclass of PlaylistHistory takes the
            // select-track branch.
            if (group != null && group.getClass().equals(PlaylistHistory.class)) {
                AppFrames.getInstance().refreshView(new Runnable[0]);
                return;
            }
            AppFrames.getInstance().getTrackTable().selectTrack(this.holder.data);
        }
    }
}
