package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.MidiStroke;

class ActionMapDenonHC4500Closure68 extends IndexedAction2 {

    private ActionMap_DenonHC4500 owner;

    ActionMapDenonHC4500Closure68(ActionMap_DenonHC4500 map) {
        this.owner=map;
    }


    @Override
    public void actionPerformed(final MidiStroke event, final int index) {
        owner.openOrCloseSelectedFileArchiveGroup();

    }
}
