/*
 * Replaces the file archive with the contents of a zip file on a background task. Four system
 * values are read before unzipping, and each one that was non-null is written back afterwards, so
 * it keeps its value from before the import. The library is refreshed and reloaded and both
 * players' playlist panels are redrawn. When renamePaths is set, file and group paths are then
 * rewritten from oldPrefix to newPrefix. done reloads the group tree model, restores its selection
 * and fires task_done.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public final class ImportArchiveWorker
    extends SwingWorker
{
    private Logger log = Logger.getLogger(this.getClass().getName());
    private File file;
    private boolean renamePaths;
    private String oldPrefix;
    private String newPrefix;
    private ArchiveManager library;


    /**
     * These three setters must be called before the worker runs, for the rename step to see their
     * values.
     */
    public final void setRenamePaths(boolean fRenamePaths)
    {
        renamePaths = fRenamePaths;
    }

    public final void setOldPrefix(String prefix)
    {
        oldPrefix = prefix;
    }

    public final void setNewPrefix(String prefix)
    {
        newPrefix = prefix;
    }

    public ImportArchiveWorker(File file)
    {
        super();

        this.file = file;
        library = ArchiveManager.getInstance();
    }

    protected final Object doInBackground()
    {
        boolean fResult = true;
        String dk;
        String ik;
        String it;
        String uc;
        
        log.info("Importing FileArchive...");
    
        dk = library.getSystemValue("dk", false);
        ik = library.getSystemValue("ik", false);
        it = library.getSystemValue("it", false);
        uc = library.getSystemValue("uc", false);
        
        library.refresh();
 
        // fResult is combined with &=, so one failed step leaves the overall result false even if
        // later steps succeed.
        fResult &= library.unzipFiles(file, SystemPreferences.getInstance().getCurrentFileArchiveDirectory());

        if (!fResult)
            log.warning("Importing filearchive failed.");

        library.reload();
        PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().refreshAll();
        PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().refreshAll();

        // A value that was null before the import is not written, leaving whatever the unzipped
        // archive holds.
        if (dk!=null)
            library.setSystemValue("dk", dk, false);
        if (ik!=null)
            library.setSystemValue("ik", ik, false);
        if (it!=null)
            library.setSystemValue("it", it, false);
        if (uc!=null)
            library.setSystemValue("uc", uc, false);
        
        library.refresh();
        library.reload();
        PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().refreshAll();
        PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().refreshAll();

        // Both renames run even if the first fails, and each failure is logged on its own.
        if (renamePaths)
        {
            boolean fRenameSuccess;

            fRenameSuccess = library.replaceFileSrc(oldPrefix,newPrefix);
            if (!fRenameSuccess)
                log.warning("Failed renaming device letters of file paths after importing filearchive");
            fResult &= fRenameSuccess;

            fRenameSuccess = library.replaceGroupPath(oldPrefix, newPrefix);
            if (!fRenameSuccess)
                log.warning("Failed renaming device letters of group paths after importing filearchive");
            fResult &= fRenameSuccess;

        }

        return (fResult); 
    }


    @Override
    protected final void done()
    {      
        // done does not read the Boolean result, so task_done tells listeners only that the import
        // finished, not whether it succeeded.
        AppFrames.getInstance().getGroupTree().reloadModel();
        AppFrames.getInstance().getGroupTree().restoreSelectedGroup();

        firePropertyChange("task_done", false, true);
    }
}
