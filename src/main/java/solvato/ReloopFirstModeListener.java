/*
 * Sends a new stroke with arguments 1, 176, 15 to the surface, switched on only when the new mode
 * is 1 and off for any other mode.
 */
package solvato;

final class ReloopFirstModeListener implements ButtonModeListener {
    private MixerSurface owner;

    ReloopFirstModeListener(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void buttonModeChanged(int buttonNewMode) {
        this.owner.sendMidiOut(new MidiStroke(1, 176, 15), buttonNewMode == 1);
    }
}
