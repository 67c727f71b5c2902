/*
 * Opens the tree's selected folder in the system file browser when run, doing nothing if no folder
 * is selected or it has no tag path, and logging a failed open.
 */
package solvato;

import java.io.File;

final class OpenSelectedFolderTask implements Runnable
{
    private AppFrames owner;
    
    
    OpenSelectedFolderTask(final AppFrames owner)
    {
        this.owner = owner;
    }

    
    public final void run()
    {
        // Get selected group
        Folder folder = this.owner.groupTree.getSelectedGroup();
        if(folder == null) return;
        // Does it have a path?
        if(folder.getTag() == null) return;
        
        File path = new File(folder.getTag());
        boolean status = BrowserLauncher.openFolder(path);
        if(status == false)
            this.owner.logger.info("Failed opening folder " + path + " in Explorer");
    }
}
