package solvato;

/**
 * Mirrors button mode changes onto the second player's high-kill stroke. Mode 1 calls sendMidiOut
 * with true, and any other mode calls it with false.
 */
final class P2EqHighKillModeListener implements ButtonModeListener {
    private TotalControlDevice device;

    P2EqHighKillModeListener(TotalControlDevice totalcontroldevice) {
        device = totalcontroldevice;
    }

    public final void buttonModeChanged(int i) {
        device.sendMidiOut(TotalControlDevice.p2EqHighKill, i == 1);
    }
}
