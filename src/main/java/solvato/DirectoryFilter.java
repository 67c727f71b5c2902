/*
 * FileFilter that accepts directories and rejects every other entry, such as plain files.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter
    implements FileFilter
{

    DirectoryFilter(AddFolderWorker worker)
    {
    }

    public final boolean accept(File file)
    {
        return file.isDirectory();
    }

}
