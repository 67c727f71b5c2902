/*
 * Imports a directory tree into the archive on a background task, mirroring each folder that
 * yields tracks as a Folder under a parent in the group tree. doInBackground first runs a
 * MediaFileScanWorker and waits for it, using the number of files it found as the progress
 * maximum. It then walks the directory again with an AudioFileFilter. addDirectory recurses into
 * subdirectories, creates a Folder per directory, adds each file that is not a playlist as a
 * Track, and deletes folders that end up with no tracks. The shared counter processed and the flag
 * limitReached stop the walk once as many files as the scan found have been visited.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;




public final class AddFolderWorker
    extends BackgroundTask
{
    /**
     * Receives each new Folder through addGroup before that folder's files are added.
     */
    private AppFrames groupTree;
    private Folder parentGroup;
    private File folder;
    /**
     * Set when processed reaches total and checked before each entry at every recursion depth, so
     * the whole walk unwinds.
     */
    private boolean limitReached;
    private Logger log = Logger.getLogger(this.getClass().getName());
    private ArchiveManager library;
    /**
     * Files visited across all depths, skipped playlists included; it also serves as the progress
     * index.
     */
    private int processed = 0;
    private boolean recursive;
    private int total;
    /**
     * Time of the last state_update event, used to limit progress events to about one per 100 ms.
     */
    private long lastUpdate;

    private ArrayList foundFiles;

    public AddFolderWorker(AppFrames groupTree, Folder parentGroup, File folder, boolean recursive)
    {
        super();
        this.groupTree = groupTree;
        this.parentGroup = parentGroup;
        this.folder = folder;
        this.recursive = recursive;
        library = ArchiveManager.getInstance();
        new DirectoryFilter(this);
    }


    protected final Object doInBackground()
    {
        long whole = System.currentTimeMillis();


        MediaFileScanWorker scanner = new MediaFileScanWorker(MainFrame.getInstance(),
                                                              folder,
                                                              recursive, true);

        try
        {
            // execute starts the scan on its own worker, and get blocks this thread until the scan
            // is done, so foundFiles is complete before it is counted.
            scanner.execute();

            scanner.get();
            foundFiles = scanner.foundFiles;
        }
        catch (InterruptedException e1)
        {
            log.log(Level.WARNING, "", e1);
        }
        catch (ExecutionException e2)
        {
            log.log(Level.WARNING, "", e2);
        }

        // If the scan was interrupted or failed, foundFiles stays null and the import ends without
        // touching the archive.
        if (foundFiles == null)
            return "Adding Files canceled";

        total = foundFiles != null ? foundFiles.size() : 0;
        firePropertyChange("progress_max", 0, total); 
        
        if (total > 0)
        {
            // isSubFolder is false only when folder equals one of File.listRoots(); the flag is
            // passed on to the filter.
            boolean isSubFolder = !Arrays.asList(File.listRoots()).contains(folder);


            AudioFileFilter filter = new AudioFileFilter(recursive, true, isSubFolder);


            addDirectory(parentGroup, folder, filter);
            whole = System.currentTimeMillis() - whole;
            log.info("Adding " + -1 + " files in " + whole + " ms");
        }

        return "Adding Files done.";
    }

    @Override
    public final int getProgressMax()
    {
        return total;
    }



    /**
     * Returns the number of tracks added in this directory and all its descendants. The Folder is
     * named after the directory, or after its absolute path when the name is empty, as for a
     * filesystem root. It joins the tree only when the filtered listing has an entry, and it is
     * deleted from the library again if no track was added anywhere beneath it.
     */
    private int addDirectory(Folder parent, File directory, FileFilter filter)
    {
        int nFiles = 0;
        
        if (directory.isDirectory() && directory.canRead() && directory.exists())
        {
            Folder group;
        
            if (directory.getName().length() > 0)
                group = new Folder(directory.getName());
            else
                group = new Folder(directory.getAbsolutePath());
            group.setTag(directory.getAbsolutePath());
            group.setParent(parent);
            
            // The listing comes from the canonical directory, while the name and tag above use the
            // path as given.
            directory = FileCanonicalizer.canonicalize(directory);

            File[] files = directory.listFiles(filter);
            // listFiles returns null on an I/O error, and such a directory then counts zero files.
            if (files != null)
            {
                // An empty listing returns before the Folder is added to the tree, so no deletion
                // is needed for it.
                if (files.length > 0)
                {
                    groupTree.addGroup(parent, group);
                    for (File file: files)
                    {
                        if (limitReached) 
                            break;
                        
                        if (isAborted())
                            break;
                        
                        if (file.isDirectory())
                        {
                            nFiles += addDirectory(group, file, filter);
                        }
                        else
                        {
                             // Progress is reported before the playlist check, so skipped .m3u
                             // files still advance it.
                             updateProgress2(file, processed);
                             
                             String ext = FileUtils.getExtension(file.getAbsolutePath());
                             ext = ext.toLowerCase();
                             
                             // Playlists are not expanded here; they count toward processed but
                             // not toward nFiles.
                             if (!ext.toLowerCase().equals("m3u"))
                             {
                                 Track track = new Track(file);
              
                                 library.addFileToGroup(group, track);
                                 
                                 nFiles++;
                             }
                             processed++;
                             // With total at 5, the fifth visited file sets limitReached, and
                             // every loop at every depth breaks at its next entry.
                             if ((total > 0) && (processed >= total))
                             {
                                limitReached = true;
                             }
                        }
                    }
                }
                else
                {
                    return (nFiles);
                }
                    
                
                // A folder is kept after an abort or a reached limit only if at least one track
                // was already added beneath it.
                if (nFiles <= 0)
                {
                    library.deleteGroup(group);
                }
            }
        }
        return (nFiles);
    }
                

      
    
    /**
     * Drops the event when 100 ms or less have passed since the last one sent; lastUpdate starts
     * at 0, so the first call fires.
     */
    private void updateProgress2(File file, int index)
    {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastUpdate) > 100)
        { 
            firePropertyChange("state_update", null, new FileProgress(file, index));
            lastUpdate = currentTime;
        }
    }
    
        
    
    
}
