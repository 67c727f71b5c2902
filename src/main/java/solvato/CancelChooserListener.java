/*
 * Disposes the chooser's window when fired and touches nothing else of the chooser, so whatever is
 * selected there is left unused.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the iTunes playlist chooser without importing.
 */
final class CancelChooserListener implements ActionListener {
    private ITunesPlaylistChooser chooser;

    CancelChooserListener(ITunesPlaylistChooser chooser) {
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        chooser.window.dispose();
    }
}
