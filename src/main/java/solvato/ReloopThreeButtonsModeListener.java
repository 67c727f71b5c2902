/*
 * Mirrors a button mode on the surface's threeButtonsModeButton stroke: on only when the new mode
 * is 1, and off for any other mode, including 0.
 */
package solvato;

final class ReloopThreeButtonsModeListener implements ButtonModeListener {
    private MixerSurface owner;

    ReloopThreeButtonsModeListener(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void buttonModeChanged(int buttonNewMode) {
        this.owner.sendMidiOut(MixerSurface.threeButtonsModeButton, buttonNewMode == 1);
    }
}
