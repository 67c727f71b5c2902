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
    
        dk = library.readSetting("dk", false);
        ik = library.readSetting("ik", false);
        it = library.readSetting("it", false);
        uc = library.readSetting("uc", false);
        
        library.refresh();
 
        fResult &= library.importArchive(file, SystemPreferences.getInstance().getCurrentFileArchiveDirectory());

        if (!fResult)
            log.warning("Importing filearchive failed.");

        library.reload();
        DualSoundPlayer.getInstance().getLeftPlayer().getControls().getDisplay().refresh();
        DualSoundPlayer.getInstance().getRightPlayer().getControls().getDisplay().refresh();

        if (dk!=null)
            library.writeSetting("dk", dk, false);
        if (ik!=null)
            library.writeSetting("ik", ik, false);
        if (it!=null)
            library.writeSetting("it", it, false);
        if (uc!=null)
            library.writeSetting("uc", uc, false);
        
        library.refresh();
        library.reload();
        DualSoundPlayer.getInstance().getLeftPlayer().getControls().getDisplay().refresh();
        DualSoundPlayer.getInstance().getRightPlayer().getControls().getDisplay().refresh();

        if (renamePaths)
        {
            boolean fRenameSuccess;

            fRenameSuccess = library.renameFilePaths(oldPrefix,newPrefix);
            if (!fRenameSuccess)
                log.warning("Failed renaming device letters of file paths after importing filearchive");
            fResult &= fRenameSuccess;

            fRenameSuccess = library.renameGroupPaths(oldPrefix, newPrefix);
            if (!fRenameSuccess)
                log.warning("Failed renaming device letters of group paths after importing filearchive");
            fResult &= fRenameSuccess;

        }

        return (fResult); 
    }


    @Override
    protected final void done()
    {      
        FileArchivePanel2.getInstance().getGroupTree().reloadModel();
        FileArchivePanel2.getInstance().getGroupTree().restoreSelectedGroup();

        firePropertyChange("task_done", false, true);
    }
}
