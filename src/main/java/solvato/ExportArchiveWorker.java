/*
 * Exports the file archive to a zip file on a background task. It refreshes the library, zips the
 * current archive directory into the chosen file and remembers that file as the last save
 * location. It then reloads the library, redraws both players' playlist panels and fires
 * task_done.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public final class ExportArchiveWorker
    extends SwingWorker
{
    private Logger log = Logger.getLogger(this.getClass().getName());
    private File file;
    private ArchiveManager library;


    public ExportArchiveWorker(File file)
    {
        super();
        
        this.file = file;
        library = ArchiveManager.getInstance();
    }

    protected final Object doInBackground()
    {
        log.info("Exporting FileArchive...");

        
        library.refresh();
        library.zipFiles(SystemPreferences.getInstance().getCurrentFileArchiveDirectory(),file);
        SystemPreferences.getInstance().setLastSaveDirectory(file);
        
        System.out.println("reconnect");
        // The reload comes after zipping, so both playlist panels redraw from the reloaded
        // library.
        library.reload();
        PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().refreshAll();
        PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().refreshAll();
        

        firePropertyChange("task_done", false, true);

        return "FileArchive exported!";
    }


}
