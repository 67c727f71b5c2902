/*
 * Pairs a file with its zero-based position in a worker's input, as the payload of state_update
 * events.
 */
package solvato;

import java.io.File;

public final class FileProgress
{
    public File file;
    public int index;
    
    public FileProgress(File file, int index)
    {
        this.file = file;
        this.index = index;
    }
}
