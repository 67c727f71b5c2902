/*
 * Action behind the select-all link, which ticks every playlist in the chooser.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectAllAction extends AbstractAction {

    private ITunesPlaylistChooser chooser;

    SelectAllAction(ITunesPlaylistChooser chooser){
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        chooser.selectAll();
    }
}
