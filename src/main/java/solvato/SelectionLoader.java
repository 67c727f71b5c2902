/*
 * Reads the owner's selected group when the background work starts, not when the worker is
 * created, and picks the track source by folder kind. In done, which SwingWorker runs on the event
 * dispatch thread, it opens a visible TagEditor on the result.
 */
package solvato;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Loads the tracks of the selected folder in the background and then
 * opens the tag editor for them.
 */
final class SelectionLoader extends SwingWorker
{
    private AppFrames owner;
    private boolean recursive;
    
    
    SelectionLoader(final AppFrames owner, final boolean recursive)
    {
        super();
        this.owner = owner;
        this.recursive = recursive;
    }
    
    
    protected final Object doInBackground()
    {
        Folder folder = this.owner.getSelectedGroup();
        // With no selection the result is null, which done treats the same as an empty list.
        if(folder == null) return null;
        
        ArrayList tracks;
        
        // Key "2" loads all tracks, a PlaylistHistory loads by its own key with flags true and
        // false, and any other folder goes through the group manager with the recursive flag.
        if(folder.getKey().equals("2"))
            tracks = DatabaseManager.getInstance().loadAllTracks();
        else if(folder instanceof PlaylistHistory)
        {
            PlaylistHistory ec = (PlaylistHistory)folder;
            tracks = DatabaseManager.getInstance().loadTracks(ec.getKey(), true, false);
        }
        else
            tracks = this.owner.groupManager.getFiles(folder, this.recursive);

        return tracks;
    }
    
    
    protected final void done()
    {
        ArrayList tracks = null;
        
        try
        {
            tracks = (ArrayList)this.get();
        }
        catch(InterruptedException ex)
        {
            this.owner.logger.log(Level.WARNING, "", ex);
        }
        catch(ExecutionException ex)
        {
            this.owner.logger.log(Level.WARNING, "", ex);
        }
        
        // An empty, null or failed load opens no editor.
        if(tracks == null || tracks.size() <= 0) return;
        
        // Open tag editor
        TagEditor editor = TagEditor.open((Track[])tracks.toArray(new Track[0]));
        editor.setVisible(true);
    }
}
