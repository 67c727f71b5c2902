/*
 * Docks the archive view back into the main panel when its separate window is closed, saves the
 * column states, and discards the window.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FileArchiveWindowListener extends WindowAdapter {

    private MainPanel panel;

    FileArchiveWindowListener(MainPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void windowClosing(final WindowEvent e) {
        // The card must be added before setArchiveDocked(true), because that call immediately
        // shows the "filearchive" card.
        panel.cardPanel.add(panel.fileArchive, "filearchive");
        panel.setArchiveDocked(true);
        ColumnVisibilityManager.getInstance().saveAllStates();
        panel.archiveFrame.dispose();
        panel.archiveFrame = null;
    }
}
