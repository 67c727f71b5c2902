package solvato;

/**
 * Mirrors button mode changes onto the first player's pitch-down stroke. Mode 1 calls sendMidiOut
 * with true, and any other mode calls it with false.
 */
final class P1PitchDownModeListener implements ButtonModeListener {
    private TotalControlDevice device;

    P1PitchDownModeListener(TotalControlDevice totalcontroldevice) {
        device = totalcontroldevice;
    }

    public final void buttonModeChanged(int i) {
        device.sendMidiOut(TotalControlDevice.p1PitchDown, i == 1);
    }
}
