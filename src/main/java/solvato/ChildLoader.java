/*
 * Background worker that returns an ArrayList of a folder's tracks as its result.
 */
package solvato;

import java.util.ArrayList;

import org.jdesktop.swingworker.SwingWorker;

final class ChildLoader extends SwingWorker
{
    private Folder item;
    private AppFrames owner;
    private boolean recursive;
    
    
    ChildLoader(final AppFrames owner, final Folder item, final boolean recursive)
    {
        super();
        this.owner = owner;
        this.item = item;
        this.recursive = recursive;
    }


    protected final Object doInBackground()
    {
        ArrayList tracks;
        
        // A folder whose key equals "2" takes every track from the database and ignores the
        // recursive flag. Any other folder asks the group manager and passes the flag on.
        if(this.item.getKey().equals("2"))
            tracks = DatabaseManager.getInstance().getAllTracks();
        else
            tracks = this.owner.groupManager.getFiles(this.item, this.recursive);
        
        return tracks;
    }
}
