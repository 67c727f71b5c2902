/*
 * Relays each button mode change to the owning controller as MIDI output for mode button 1.
 */
package solvato;

final class MixerButtonModeSender1 implements ButtonModeListener {

    private MixerController owner;

    MixerButtonModeSender1(MixerController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        // Only mode 1 sends true; any other mode sends false.
        owner.sendMidiOut(MixerController.mixerModeButton1, mode==1?true:false);
    }
}
