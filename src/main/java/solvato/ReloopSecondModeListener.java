/*
 * Sends a new stroke with arguments 0, 176, 15 to the surface, switched on only when the new mode
 * is 1 and off for any other mode.
 */
package solvato;

final class ReloopSecondModeListener implements ButtonModeListener {
    private MixerSurface owner;

    ReloopSecondModeListener(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void buttonModeChanged(int buttonNewMode) {
        this.owner.sendMidiOut(new MidiStroke(0, 176, 15), buttonNewMode == 1);
    }
}
