package solvato;

/**
 * Mirrors button mode changes onto the first player's pitch-up stroke. Mode 1 calls sendMidiOut
 * with true, and any other mode calls it with false.
 */
final class P1PitchUpModeListener implements ButtonModeListener {
    private TotalControlDevice device;

    P1PitchUpModeListener(TotalControlDevice totalcontroldevice) {
        device = totalcontroldevice;
    }

    public final void buttonModeChanged(int i) {
        device.sendMidiOut(TotalControlDevice.p1PitchUp, i == 1);
    }
}
