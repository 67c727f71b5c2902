package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * When the playlists are chosen in the iTunes playlist chooser: imports them below the group and closes the chooser.
 */
final class ImportMusicListener implements PropertyChangeListener {
    private AppFrames owner;
    private ITunesPlaylistChooser chooser;
    private Folder parent;

    ImportMusicListener(AppFrames owner, ITunesPlaylistChooser chooser, Folder parent) {
        this.owner = owner;
        this.chooser = chooser;
        this.parent = parent;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        // Only the approval event imports; any other property change from the chooser is ignored.
        if (event.getPropertyName().equals(ITunesPlaylistChooser.dialogApproved)) {
            AppFrames.importITunesTracks(chooser.selectedPlaylists(), parent);
            // The chooser window is disposed only after the import call has returned.
            chooser.window.dispose();
        }
    }
}
