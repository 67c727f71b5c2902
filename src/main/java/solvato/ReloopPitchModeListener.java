/*
 * Mirrors a button mode on the surface's pitchModeButton stroke: on when the new mode is 1, and
 * off for any other mode, including 0.
 */
package solvato;

final class ReloopPitchModeListener implements ButtonModeListener {
    private MixerSurface owner;

    ReloopPitchModeListener(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void buttonModeChanged(int buttonNewMode) {
        this.owner.sendMidiOut(MixerSurface.pitchModeButton, buttonNewMode == 1);
    }
}
