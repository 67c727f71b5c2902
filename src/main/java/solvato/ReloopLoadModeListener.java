/*
 * Mirrors a button mode on the surface's loadModeButton stroke: on when the new mode is 1, and off
 * for any other mode, including 0.
 */
package solvato;

final class ReloopLoadModeListener implements ButtonModeListener {
    private MixerSurface owner;

    ReloopLoadModeListener(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void buttonModeChanged(int buttonNewMode) {
        this.owner.sendMidiOut(MixerSurface.loadModeButton, buttonNewMode == 1);
    }
}
