/*
 * Action behind the select-none link, which clears the tick on every playlist in the chooser.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectNoneAction extends AbstractAction {

    private ITunesPlaylistChooser chooser;

    SelectNoneAction(ITunesPlaylistChooser chooser){
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        chooser.selectNone();
    }
}
