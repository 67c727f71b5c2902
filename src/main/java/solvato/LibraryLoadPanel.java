/*
 * Fills the playlist chooser's list area from the iTunes library. buildContent takes the library
 * file location from system preferences and loads it into the shared ITunesLibrary. On success it
 * wraps every playlist in a PlaylistItem, builds a checkbox list with mouse and key listeners, and
 * stores items and list on the chooser. The chooser's import button is enabled only on that path.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JList;

import com.solvato.preferences.SystemPreferences;

final class LibraryLoadPanel extends AsyncPanel {

    private ITunesPlaylistChooser chooser;
    
    LibraryLoadPanel(ITunesPlaylistChooser chooser){
        this.chooser = chooser;
    }
    
    @Override
    protected final void buildContent() {
        boolean ok = true;
        
        // Load iTunes music library
        chooser.library = ITunesLibrary.getInstance();
        File itunesLibrary = SystemPreferences.getInstance().fa_getITunesLocation();
        // A missing file and an unreadable format each show their own message and leave the list
        // area empty.
        if (!itunesLibrary.exists()){
            String message = chooser.localization.getString(
                "general/dialogs/jdialog[@id='itunes_chooser']/message[@id='no_itunes_found']");
            String title = chooser.localization.getString(
                "general/message[id='error']");
            WindowUtils.showMessageDialog(chooser, message, title, 0);
            ok = false;
        } else if (!chooser.library.loadLibrary(itunesLibrary)){
            String message = chooser.localization.getString(
                "general/dialogs/jdialog[@id='itunes_chooser']/message[@id='unknown_library_format']");
            String title = chooser.localization.getString(
                "general/message[id='error']");
            WindowUtils.showMessageDialog(chooser, message, title, 1);
            ok = false;
        }
        
        // fill playlist list
        if (ok){
            ArrayList playlists = chooser.library.getPlaylists();
            // Capacity equals the playlist count, and row order follows getPlaylists.
            chooser.items = new Vector(playlists.size());
            PlaylistItem playlistItem;
            for (Iterator i = playlists.iterator(); i.hasNext();) {
                playlistItem = new PlaylistItem((ITunesPlaylist)i.next());
                chooser.items.add(playlistItem);
            }
            JList myList = new JList();
            myList.addMouseListener(new PlaylistMouseListener(chooser, myList));
            myList.addKeyListener(new PlaylistKeyListener(chooser, myList));
            myList.setListData(chooser.items);
            myList.setCellRenderer(new PlaylistCheckBoxRenderer());
            chooser.list = myList;
            chooser.list.setAlignmentX((float)0.0);
            this.add(new ListScrollPane(chooser.list));
            chooser.importButton.setEnabled(true);
        } else {
            // Leaving import disabled means the dialog cannot be approved without a loaded list.
            chooser.importButton.setEnabled(false);
        }
    }
}
