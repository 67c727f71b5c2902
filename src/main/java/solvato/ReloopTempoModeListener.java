/*
 * Mirrors a button mode on the surface's tempoModeButton stroke: on when the new mode is 1, and
 * off for any other mode, including 0.
 */
package solvato;

final class ReloopTempoModeListener implements ButtonModeListener {
    private MixerSurface owner;

    ReloopTempoModeListener(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void buttonModeChanged(int buttonNewMode) {
        this.owner.sendMidiOut(MixerSurface.tempoModeButton, buttonNewMode == 1);
    }
}
