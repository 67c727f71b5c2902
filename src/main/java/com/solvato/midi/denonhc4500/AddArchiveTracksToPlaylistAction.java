/*
 * Queues AppFrames.refreshRow(index) on the Swing event thread with invokeLater, so the refresh
 * runs after this method returns, whatever the MIDI event holds.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.SwingUtilities;

import solvato.AppFrames;
import solvato.IndexedAction2;
import solvato.MidiStroke;

class AddArchiveTracksToPlaylistAction extends IndexedAction2 {

    AddArchiveTracksToPlaylistAction(ActionMap_DenonHC4500 owner) {
    }

    @Override
    public void actionPerformed(MidiStroke event, final int index) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                AppFrames.getInstance().refreshRow(index);
            }
        });
    }
}
