/*
 * Background worker that returns an ArrayList of a given folder's tracks and picks the source by
 * folder kind.
 */
package solvato;

import java.util.ArrayList;

import org.jdesktop.swingworker.SwingWorker;

final class TrackLoader extends SwingWorker
{
    private Folder item;
    private AppFrames owner;
    private boolean recursive;
    
    
    TrackLoader(final AppFrames owner, final Folder item, final boolean recursive)
    {
        super();
        this.owner = owner;
        this.item = item;
        this.recursive = recursive;
    }


    protected final Object doInBackground()
    {
        ArrayList tracks;
        
        // The key test comes first, so a folder keyed "2" loads all tracks whatever its type. A
        // PlaylistHistory loads by its key with flags true and false and ignores recursive. Any
        // other folder goes through the group manager.
        if(this.item.getKey().equals("2"))
        {
            tracks = DatabaseManager.getInstance().loadAllTracks();
        }
        else if(this.item instanceof PlaylistHistory)
        {
            String key = ((PlaylistHistory)this.item).getKey();              
            tracks = DatabaseManager.getInstance().loadTracks(key, true, false);
        }
        else
            tracks = this.owner.groupManager.getFiles(this.item, this.recursive);
        
        return tracks;
    }
}
