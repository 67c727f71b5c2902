package org.jdesktop.jdic.fileutil;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;

/**
 * Stand-in for JDIC's FileUtil (not served by any registry): only the member the program calls.
 * It hands on to java.awt.Desktop.moveToTrash.
 */
public class FileUtil {

    /**
     * Moves the file into the trash of the desktop.
     * @return true if the file was moved; false where the desktop has no trash
     */
    public boolean recycle(File file) {
        if (file == null || GraphicsEnvironment.isHeadless() || !Desktop.isDesktopSupported()
                || !Desktop.getDesktop().isSupported(Desktop.Action.MOVE_TO_TRASH)) {
            return false;
        }
        return Desktop.getDesktop().moveToTrash(file);
    }
}
