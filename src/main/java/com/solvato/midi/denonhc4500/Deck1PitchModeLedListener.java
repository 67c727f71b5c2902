/*
 * Sends knobReleaseMessage through the owner's sendMidiOut whenever the button mode changes, with
 * true only when the new mode is 1.
 */
package com.solvato.midi.denonhc4500;

import solvato.ButtonModeListener;

class Deck1PitchModeLedListener implements ButtonModeListener {
    private ActionMap_DenonHC4500 owner;

    Deck1PitchModeLedListener(ActionMap_DenonHC4500 map) {
        owner = map;
    }

    public void buttonModeChanged(int b) {
        owner.sendMidiOut(ActionMap_DenonHC4500.knobReleaseMessage, b == 1);
    }
}
