/*
 * Hands every event, whatever its command or index, straight to the owner's
 * openOrCloseSelectedFileArchiveGroup; neither the event nor the index is read here.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class DenonOpenOrCloseArchiveGroupAction extends IndexedAction2 {

    private ActionMap_DenonHC4500 owner;

    DenonOpenOrCloseArchiveGroupAction(ActionMap_DenonHC4500 map) {
        this.owner=map;
    }


    @Override
    public void actionPerformed(final MidiStroke event, final int index) {
        owner.openOrCloseSelectedFileArchiveGroup();

    }
}
