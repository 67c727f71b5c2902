/*
 * Mirrors a button mode on the surface's keyModeButton stroke: on when the new mode is 1, and off
 * for any other mode, including 0.
 */
package solvato;

final class ReloopKeyModeListener implements ButtonModeListener {
    private MixerSurface owner;

    ReloopKeyModeListener(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void buttonModeChanged(int buttonNewMode) {
        this.owner.sendMidiOut(MixerSurface.keyModeButton, buttonNewMode == 1);
    }
}
