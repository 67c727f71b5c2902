/*
 * Scans a file or directory for media files, then adds whatever was found to the panel's store. It
 * runs a scan worker to completion on the calling thread, then starts an add task with a progress
 * dialog and a completion listener that refreshes the views.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * Scans a file or directory for media files and adds the found files to the panel's playlist.
 */
final class FileImportTask implements Runnable {
    private File file;
    private boolean recursive;
    final PlaylistPanel panel;

    FileImportTask(final PlaylistPanel nPanel, final File aFile, boolean aRecursive) {
        panel = nPanel;
        file = aFile;
        this.recursive = aRecursive;
    }

    public final void run() {
        ArrayList result = null;
        MediaFileScanWorker scanWorker = new MediaFileScanWorker(
                MainFrame.getInstance(), file, recursive, true);
        try {
            // The scan is started and get() waits for it to finish; a failure inside the scan
            // arrives as ExecutionException and is only logged.
            scanWorker.execute();
            scanWorker.get();
            result = scanWorker.getFoundFiles();
        } catch (InterruptedException ex) {
            panel.logger.log(Level.WARNING, "", ex);
        } catch (ExecutionException ex) {
            panel.logger.log(Level.WARNING, "", ex);
        }
        // A failed, interrupted or empty scan leaves result null or empty, so no add task or
        // dialog is created.
        if (result != null && result.size() > 0) {
            AddFilesTask task = new AddFilesTask(panel.store, result, false);
            // The listener is attached before execute() so that the task's completion event
            // reaches it.
            task.addPropertyChangeListener(new ImportCompletionListener(this));
            new AddFilesDialog(task);
            task.execute();
        }
    }
}
