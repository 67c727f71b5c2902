package com.solvato.midi.denonhc4500;

import solvato.ButtonModeListener;

class ActionMapDenonHC4500Closure7 implements ButtonModeListener {
    private ActionMap_DenonHC4500 owner;

    ActionMapDenonHC4500Closure7(ActionMap_DenonHC4500 map) {
        owner = map;
    }

    public void buttonModeChanged(int b) {
        owner.sendMidiOut(ActionMap_DenonHC4500.keyPressMessage, b == 1);
    }
}
