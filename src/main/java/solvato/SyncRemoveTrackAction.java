package solvato;

/**
 * A sync action: the file of this track is gone from the disk, so the track is removed from the archive.
 */
public final class SyncRemoveTrackAction
    implements ActionDefinition
{
    public Track track;

    public SyncRemoveTrackAction(Track track){
        this.track = track;
    }
}
