/*
 * Relays each button mode change to the owning controller as MIDI output for mode button 4.
 */
package solvato;

final class MixerButtonModeSender4 implements ButtonModeListener {

    private MixerController owner;

    MixerButtonModeSender4(MixerController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        // Only mode 1 sends true; any other mode sends false.
        owner.sendMidiOut(MixerController.mixerModeButton4, mode==1?true:false);
    }
}
