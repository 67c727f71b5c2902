/*
 * Forwards a console mode change to the mixer as its button-mode MIDI out message, with the flag
 * true only for mode 1.
 */
package solvato;

final class ButtonModeListener2 implements ButtonModeListener {

    private MixerController midiOut;

    ButtonModeListener2(MixerController midiOut) {
        this.midiOut = midiOut;
    }

    @Override
    public final void buttonModeChanged(int consoleMode) {
        midiOut.sendMidiOut(MixerController.BUTTON_MODE_MESSAGE, consoleMode == 1);
    }

}
