/*
 * Runnable that opens the folder of the first selected track in the system file manager and logs
 * at info level when the launcher reports failure.
 */
package solvato;

final class OpenFolderTask2 implements Runnable
{
    private AppFrames owner;
    
    
    OpenFolderTask2(final AppFrames owner)
    {
        this.owner = owner;
    }

    
    public final void run()
    {
        // Get selected track
        Track track = this.owner.trackTable.getFirstSelectedTrack();
        // Nothing happens when no row is selected or when the selected track has no file.
        if(track == null) return;
        
        // Could we find the file?
        if(track.getFile() == null) return;
        
        // Open in file manager
        boolean status = BrowserLauncher.openFolder(track.getFile());
        if(status == false)
            this.owner.logger.info("Failed opening folder " + track.getFile() + " in Explorer");
    }
}
