/*
 * Relays each button mode change to the owning controller as MIDI output for mode button 2.
 */
package solvato;

final class MixerButtonModeSender2 implements ButtonModeListener {

    private MixerController owner;

    MixerButtonModeSender2(MixerController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        // Only mode 1 sends true; any other mode sends false.
        owner.sendMidiOut(MixerController.mixerModeButton2, mode==1?true:false);
    }
}
