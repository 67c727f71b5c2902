/*
 * Sends keyPressMessage through the owner's sendMidiOut on each button mode change, with true only
 * for mode 1.
 */
package com.solvato.midi.denonhc4500;

import solvato.ButtonModeListener;

class Deck2LoopInLedListener implements ButtonModeListener {
    private ActionMap_DenonHC4500 owner;

    Deck2LoopInLedListener(ActionMap_DenonHC4500 map) {
        owner = map;
    }

    public void buttonModeChanged(int b) {
        owner.sendMidiOut(ActionMap_DenonHC4500.keyPressMessage, b == 1);
    }
}
