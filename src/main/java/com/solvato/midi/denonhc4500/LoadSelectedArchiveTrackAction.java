/*
 * Acts only when the event's second data byte exceeds owner.jogwheelCenter, so values at or below
 * it are ignored. Then tree mode opens or closes the selected archive group, while table mode
 * loads the selected archive track into deck index on the Swing event thread.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.SwingUtilities;

import solvato.AppFrames;
import solvato.IndexedAction2;
import solvato.MidiStroke;

class LoadSelectedArchiveTrackAction extends IndexedAction2 {
    private ActionMap_DenonHC4500 owner;

    LoadSelectedArchiveTrackAction(ActionMap_DenonHC4500 map) {
        owner = map;
    }

    @Override
    public void actionPerformed(MidiStroke event, final int index) {
        int data2 = event.getData2();
        if (data2 > owner.jogwheelCenter) {

            if (owner.midiPreferences.isEnableFATreeMode()) {
                owner.openOrCloseSelectedFileArchiveGroup();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        AppFrames.getInstance().loadSelectedTrackToDeck(index);
                    }
                });

            }
        }
    }
}
