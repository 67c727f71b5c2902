/*
 * Mirrors a button mode on the surface's previewModeButton stroke: on only when the new mode is 1,
 * and off for any other mode, including 0.
 */
package solvato;

final class ReloopPreviewModeListener implements ButtonModeListener {
    private MixerSurface owner;

    ReloopPreviewModeListener(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void buttonModeChanged(int buttonNewMode) {
        this.owner.sendMidiOut(MixerSurface.previewModeButton, buttonNewMode == 1);
    }
}
