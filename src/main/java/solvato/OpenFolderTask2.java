package solvato;

final class OpenFolderTask2 implements Runnable
{
    private FileArchivePanel2 owner;
    
    
    OpenFolderTask2(final FileArchivePanel2 owner)
    {
        this.owner = owner;
    }

    
    public final void run()
    {
        // Get selected track
        Track track = this.owner.trackTable.getSelectedTrack();
        if(track == null) return;
        
        // Could we find the file?
        if(track.getFile() == null) return;
        
        // Open in file manager
        boolean status = BrowserLauncher.openFolder(track.getFile());
        if(status == false)
            this.owner.logger.info("Failed opening folder " + track.getFile() + " in Explorer");
    }
}
