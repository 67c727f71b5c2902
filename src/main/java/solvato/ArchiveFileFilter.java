/*
 * Accepts only existing regular files given by absolute paths, and rejects any whose name ends in
 * "lck", so "a.lck" is refused while "a.lock" passes.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class ArchiveFileFilter implements FileFilter {

    ArchiveFileFilter(ArchiveManager manager) {
    }

    public final boolean accept(File file) {
        boolean isArchiveFile = false;
        if (file.isFile() && !file.isDirectory() && file.isAbsolute() && file.exists()) {
            if (!file.getName().endsWith("lck")) {
                isArchiveFile = true;
            }
        }
        return isArchiveFile;
    }
}
