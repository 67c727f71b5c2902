/*
 * Handles the import button of the playlist chooser.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportButtonListener2 implements ActionListener {

    private ITunesPlaylistChooser chooser;

    ImportButtonListener2(ITunesPlaylistChooser chooser){
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent arg0) {
        // Listeners run inside this call, before the frame is disposed.
        chooser.firePropertyChange(ITunesPlaylistChooser.dialogApproved, false, true);
        chooser.window.dispose();

    }
}
