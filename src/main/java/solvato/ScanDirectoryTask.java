/*
 * Scans a directory for media files and waits for the scan to finish, then adds the found files to
 * a folder through an AddFilesWorker shown in an AddFilesDialog; ScanDoneListener selects the
 * folder once adding completes.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

final class ScanDirectoryTask implements Runnable {
    private File directory;
    private boolean recursive;
    final Folder playlist;
    final AppFrames owner;

    ScanDirectoryTask(AppFrames owner, File directory, boolean recursive, Folder playlist) {
        this.owner = owner;
        this.directory = directory;
        this.recursive = recursive;
        this.playlist = playlist;
    }

    public final void run() {
        ArrayList fileNames = null;

        MediaFileScanWorker worker = new MediaFileScanWorker(MainFrame.getInstance(), directory, recursive, false);
        try {
            worker.execute();
            // get blocks until the scan finishes; if waiting is interrupted or the scan fails, the
            // exception is logged, fileNames stays null and nothing is added.
            worker.get();
            fileNames = worker.getFoundFiles();
        } catch (InterruptedException ex) {
            owner.logger.log(Level.WARNING, "", ex);
        } catch (ExecutionException ex) {
            owner.logger.log(Level.WARNING, "", ex);
        }

        // An empty or missing result creates neither a worker nor a dialog.
        if (fileNames != null && fileNames.size() > 0) {
            
            final AddFilesWorker addFilesWorker = new AddFilesWorker(playlist, fileNames);
            addFilesWorker.addPropertyChangeListener(new ScanDoneListener(this));
            // Both listeners are attached before execute so no event is missed; the dialog
            // registers itself on the worker in its constructor.
            new AddFilesDialog(addFilesWorker);
            
            addFilesWorker.execute();        
        }        
    }
}
