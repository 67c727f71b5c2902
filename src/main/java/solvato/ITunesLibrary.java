package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The iTunes library: the tracks and playlists read from "iTunes Music Library.xml" by ITunesLibraryParser.
 */
public final class ITunesLibrary
{
    private static ITunesLibrary instance;
    ArrayList tracks = new ArrayList();
    ArrayList playlists = new ArrayList();

    public static synchronized ITunesLibrary getInstance() {
        if (instance == null) {
            instance = new ITunesLibrary();
        }
        return instance;
    }

    private ITunesLibrary() {
    }

    /**
     * @return the iTunes library file the preferences name
     */
    public static File getLibraryFile() {
        return SystemPreferences.getInstance().fa_getITunesLocation();
    }

    /**
     * Reads the library file.
     * 
     * @return false if the file couldn't be read
     */
    public final boolean loadLibrary(File file) {
        if (file == null) {
            return false;
        }
        return new ITunesLibraryParser(this, file).parse();
    }

    public final ArrayList getTracks() {
        return tracks;
    }

    public final ArrayList getPlaylists() {
        return playlists;
    }

    /**
     * @return the playlist with the given iTunes "Playlist ID", or null
     */
    public final ITunesPlaylist getPlaylist(int id) {
        for (Iterator it = playlists.iterator(); it.hasNext();) {
            ITunesPlaylist playlist = (ITunesPlaylist) it.next();
            if (playlist.getId() == id) {
                return playlist;
            }
        }
        return null;
    }
}
