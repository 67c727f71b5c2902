package solvato;

/**
 * Mirrors button mode changes onto the second player's PFL button stroke. Mode 1 calls sendMidiOut
 * with true, and any other mode calls it with false.
 */
final class P2PflModeListener implements ButtonModeListener {
    private TotalControlDevice device;

    P2PflModeListener(TotalControlDevice totalcontroldevice) {
        device = totalcontroldevice;
    }

    public final void buttonModeChanged(int i) {
        device.sendMidiOut(TotalControlDevice.p2PflButton, i == 1);
    }
}
