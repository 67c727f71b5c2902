package solvato;

/**
 * 
 *  ===============================
 *     Container for iTunes playlist
 *  ===============================
 * 
 */
public final class PlaylistItem {
    /** playlist for import */
    ITunesPlaylist playlist;
    /** indicated if playlist is included in import */
    boolean selected = true;
    /** indicate that playlist has been imported */
    boolean imported = false;
    
    /**
     * New items start selected and not imported, so every playlist is included unless deselected.
     */
    public PlaylistItem(ITunesPlaylist playlist){
        this.playlist = playlist;
    }
    
    @Override
    public final String toString(){
        return playlist.toString();
    }

}
