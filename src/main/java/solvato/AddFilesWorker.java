/*
 * Adds a batch of files to one Folder in the archive on a background task, taking them either as a
 * File array or as an ArrayList of File objects, depending on which constructor was used.
 * doInBackground announces the progress maximum, then takes the array path if the array is
 * non-empty and otherwise the list path. Both paths walk the entries in order and fire a
 * state_update event carrying a FileProgress for each one. They expand each existing .m3u playlist
 * into one Track per listed path, skip directories, and hand every other file to
 * ArchiveManager.addFileToGroup.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AddFilesWorker
    extends BackgroundTask
{
    private Folder group;
    private File[] files;
    /**
     * Set once the array loop has handled fileTotal entries; apart from an abort, it is the array
     * loop's only way out.
     */
    private boolean cancelled;
    private Logger log = Logger.getLogger(this.getClass().getName());
    private ArchiveManager library;
    /**
     * Raw list whose elements are cast to File one by one in the list path.
     */
    private ArrayList fileList; 
    /**
     * Number of entries given to the constructor; it is both the progress maximum and the array
     * loop's end bound.
     */
    private int fileTotal;

    
    /**
     * Only fileList is set here, so files stays null and doInBackground takes the list path.
     */
    public AddFilesWorker(Folder group, ArrayList files)
    {
        super();
        this.group = group;
        this.fileList = files;
        this.fileTotal = fileList.size();
        library = ArchiveManager.getInstance();
    }
    
    /**
     * A playlist counts as one entry here, however many tracks it expands to.
     */
    @Override
    public final int getProgressMax()
    {
        return (fileTotal);
    }
    
    /**
     * Only files is set here, so an empty array leaves both inputs unusable and doInBackground
     * adds nothing.
     */
    public AddFilesWorker(Folder group, File[] files)
    {
        super();
        this.group = group;
        this.files = files;
        this.fileTotal = files.length;
        library = ArchiveManager.getInstance();
    }
    
    
    protected final Object doInBackground()
    {
        // The maximum is sent before any work starts, so listeners can size their display; an
        // empty input still sends 0.
        firePropertyChange("progress_max", 0, fileTotal);  
        
        long whole = System.currentTimeMillis();
        
        if (files != null && (files.length > 0))
        {
            log.info("add " + files.length + " files to Group:"+group.getName2());
            addFilesFromArray();
            whole = System.currentTimeMillis() - whole;
            log.info(files.length + " files added in " + whole + " ms");
            
        }
        else if (fileList != null)
        {
            log.info("add " + fileList.size() + " files to Group:"+group.getName2());
            addFilesFromList();
            whole = System.currentTimeMillis() - whole;
            log.info(fileList.size() + " files added in " + whole + " ms");
        }
        
        return "Adding Files done.";
    }
    
    
    private void addFilesFromList()
    {
        File file;
        int i = 0;
        FileImporter fileImporter = new FileImporter();
        Iterator it = fileList.iterator();
        
        while (it.hasNext())
        {
            // The abort check runs before each element, so an abort stops between files and keeps
            // the tracks already added.
            if (isAborted())
            {
                return; 
            }
            file = (File) it.next();
            
            // The index counts list elements from zero, so a playlist advances progress by one
            // step.
            firePropertyChange("state_update", null, new FileProgress(file, i));
            
            // A path ending in m3u whose extension is not exactly m3u, such as song.xm3u, enters
            // this branch and is neither parsed nor added.
            if ((file.isDirectory()) || (file.getAbsolutePath().toLowerCase().endsWith("m3u")))
            {
                if ((FileUtils.getExtension(file).toLowerCase()).equals("m3u"))
                {
                    if (file.exists())
                    {
                        ArrayList playlist = null;
                        try
                        {
                            // A failed parse is logged and leaves playlist null, so that file
                            // contributes no tracks and the loop moves on.
                            playlist = fileImporter.parsePlaylist(file);
                        }
                        catch (IOException io)
                        {
                            log.log(Level.WARNING, "Error while load m3u-file " + file, io);
                        }
                        
                        if (playlist != null)
                        {
                            Iterator it2 = playlist.iterator();
                            while (it2.hasNext())
                            {
                                // Each playlist entry is cast to String and becomes a Track by
                                // path, with no existence check here.
                                Track pfi = new Track((String)it2.next());
                                library.addFileToGroup(group, pfi);
                            }
                            
                        }
                    }
                }
            }
            else
            {
                Track pfi = new Track(file);
                library.addFileToGroup(group, pfi);
            }  
           i++; 
        }
    }
    
    
    
    private void addFilesFromArray()
    {
        File file;
        int i = 0;
        FileImporter fileImporter = new FileImporter();
        
        // The condition has no index check, so the counter test at the end of each pass ends the
        // loop: with three files, i takes the values 0, 1 and 2, and after the third pass i
        // becomes 3, which equals fileTotal and sets cancelled.
        while (cancelled == false && !isAborted())
        {
            file = files[i];
            firePropertyChange("state_update", null, new FileProgress(files[i], i));
            
            // The lowercased extension is computed once and used both for the branch choice and
            // for the playlist test.
            String ext = FileUtils.getExtension(file).toLowerCase();
            
            if ((file.isDirectory()) || (ext.equals("m3u")))
            {
                if (ext.equals("m3u"))
                {
                    if (file.exists())
                    {
                        ArrayList list = null;
                        try
                        {
                            list = fileImporter.parsePlaylist(file);
                        }
                        catch (IOException io)
                        {
                            log.log(Level.WARNING, "Error while load m3u-file " + file, io);
                        }
                        
                        if (list != null)
                        {
                            Iterator it = list.iterator();
                            while (it.hasNext())
                            {
                                Track pfi = new Track((String)it.next());
                                library.addFileToGroup(group, pfi);
                            }
                            
                        }
                    }
                }
            }
            else
            {
                Track pfi = new Track(file);
                library.addFileToGroup(group, pfi);
            }   
            i++;
            if (i >= fileTotal)
            {
               cancelled = true;
            }
        }
    }
}
