/*
 * Collects audio files under a folder on a worker thread, while a HardDiskScanDialog shows
 * directory and file counts. doInBackground canonicalizes the folder and builds an
 * AudioFileFilter. It then either walks the tree through collectFiles or lists only the folder
 * itself. The result is read afterwards through getFoundFiles or the public field. Counts are
 * published at most about every 100 ms as a directory and file pair, and done disposes the dialog
 * once work ends.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Scans for files in a separate thread.
 */
public final class MediaFileScanWorker extends SwingWorker {

    private Logger logger = Logger.getLogger(getClass().getName());

    private File rootFolder;

    private boolean recursive;

    private boolean acceptHidden;

    private HardDiskScanDialog progressDialog;

    /**
     * Stays null when no folder was given and is reset to null on cancel, so callers must check
     * for null.
     */
    public ArrayList foundFiles = null;

    // counter
    private int fileCount = 0;

    private int directoryCount = 0;

    /**
     * Starts at 0, so the first publishProgress call always publishes.
     */
    private long lastPublishTime;

    public MediaFileScanWorker(JFrame owner, File rootFolder, boolean recursive, boolean acceptHidden) {
        this.rootFolder = rootFolder;
        this.recursive = recursive;
        this.acceptHidden = acceptHidden;
        progressDialog = new HardDiskScanDialog(owner);
    }

    @Override
    protected Object doInBackground() {
        logger.info("Scanning harddisk for media files...");

        // initial progress
        setProgress(1);

        // With no folder nothing is shown or scanned, and foundFiles stays null.
        if (rootFolder != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    progressDialog.setVisible(true);
                }
            });

            // canonicalize path before scanning
            rootFolder = FileCanonicalizer.canonicalize(rootFolder);

            // True when the canonical folder is not one of the file system roots; passed as the
            // filter's third argument.
            boolean rootNotARoot = !Arrays.asList(File.listRoots()).contains(rootFolder);

            // iterate through sub-folders
            if (recursive) {
                FileFilter newFilter = new AudioFileFilter(true, acceptHidden, rootNotARoot);

                foundFiles = new ArrayList();

                // Recursive scans pass false for sorting, so files come in listFiles order.
                this.collectFiles(foundFiles, rootFolder, newFilter, false);
            } // just process current folder
            else {
                FileFilter newFilter = new AudioFileFilter(false, acceptHidden, rootNotARoot);

                // find files
                File[] foundFilesArray = rootFolder.listFiles(newFilter);

                foundFiles = new ArrayList(foundFilesArray.length);

                for (File file : foundFilesArray) {
                    foundFiles.add(file);
                }
            }
        }

        return "Scanning harddisk done.";
    }

    @Override
    protected void done() {
        // Runs on the event thread after doInBackground ends, whether it finished or was
        // cancelled.
        progressDialog.dispose();
    }

    @Override
    protected void process(java.util.List published) {
        Object[] chunks = published.toArray();
        // A batch can hold several pairs; only its first two entries, the earliest published pair,
        // are shown.
        if (chunks.length > 0 && chunks[0] instanceof Integer) {
            progressDialog.setDirsScanned((Integer) chunks[0]);
        }

        if (chunks.length > 1 && chunks[1] instanceof Integer) {
            progressDialog.setFilesFound((Integer) chunks[1]);
        }
    }

    /**
     * Returns the found files.
     */
    public final ArrayList getFoundFiles() {
        return foundFiles;
    }

    /**
     * Collects all <em>files</em> of a given directory recursively.
     * Directories are NOT collected. The files of each directory are sorted
     * if sorting is set.
     */
    private void collectFiles(ArrayList collectedFiles, File fileObj, FileFilter filter, boolean sorting) {
        // stop if cancelled
        boolean cancelled = progressDialog.isCancelled() || isCancelled();
        if (cancelled) {
            // Every recursive call checks first, so after a cancel each pending call returns at
            // once and the result is null rather than partial.
            foundFiles = null;
            return;
        }

        if (fileObj.isDirectory() && fileObj.canRead() && fileObj.exists()) {
            // Counts each readable directory entered, the start folder included.
            directoryCount++;

            File[] files = fileObj.listFiles(filter);

            if (files == null) {
                return;
            }

            // sort files
            if (sorting) {
                Arrays.sort(files);
            }

            for (int i = 0; i < files.length; i++) {
                // Anything that is not a plain file is recursed into; that call does nothing for
                // entries that are not readable directories.
                if (files[i].isFile()) {
                    try {
                        // add to list
                        collectedFiles.add(files[i]);

                        // update counter
                        fileCount++;

                        // publish progress
                        publishProgress();
                    } catch (Exception e) {
                        // ignored
                    }
                } else {
                    collectFiles(collectedFiles, files[i], filter, sorting);
                }
            }

            // publish progress
            publishProgress();
        }
    }

    private void publishProgress() {
        long currentTime = System.currentTimeMillis();
        final long publishTimeIntervall = 100;

        // Example: after a publish, calls 50 ms and 150 ms later publish only at 150 ms, so the
        // dialog can lag the real counts by up to 100 ms.
        if (currentTime - lastPublishTime > publishTimeIntervall) {
            publish(directoryCount, fileCount);
            lastPublishTime = currentTime;
        }
    }
}
