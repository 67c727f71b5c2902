/*
 * Lights the jogwheel LED of deck index on a note-on event and switches it off for any other
 * command, passing false as the third enableJogwheelLED argument both times.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.KeyMap;
import solvato.MidiStroke;

class JogwheelPressedAction extends IndexedAction2 {
    private ActionMap_DenonHC4500 owner;

    JogwheelPressedAction(ActionMap_DenonHC4500 map) {
        owner = map;
    }

    @Override
    public void actionPerformed(final MidiStroke event, final int index) {

        if (event.getCommand() == KeyMap.noteOnStatus) {
            owner.enableJogwheelLED(index, true, false);
        } else {
            owner.enableJogwheelLED(index, false, false);
        }

    }
}
