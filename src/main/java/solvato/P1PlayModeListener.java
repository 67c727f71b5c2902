package solvato;

/**
 * Mirrors button mode changes onto the first player's play button stroke. Mode 1 calls sendMidiOut
 * with true, and any other mode calls it with false.
 */
final class P1PlayModeListener implements ButtonModeListener {
    private TotalControlDevice device;

    P1PlayModeListener(TotalControlDevice totalcontroldevice) {
        device = totalcontroldevice;
    }

    public final void buttonModeChanged(int i) {
        device.sendMidiOut(TotalControlDevice.p1PlayButton, i == 1);
    }
}
