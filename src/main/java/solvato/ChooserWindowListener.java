/*
 * Closes the playlist chooser's frame when the user closes its window.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ChooserWindowListener extends WindowAdapter {

    private ITunesPlaylistChooser chooser;

    /**
     * Class constructor.
     */
    ChooserWindowListener(ITunesPlaylistChooser chooser) {
        this.chooser = chooser;
    }
    
    @Override
    public final void windowClosing(WindowEvent e) {
        // This only disposes the frame and fires no dialogApproved event, so listeners waiting for
        // approval are not notified.
        chooser.window.dispose();
    }
}
