/*
 * Relays each button mode change to the owning controller as MIDI output for mode button 5.
 */
package solvato;

final class MixerButtonModeSender5 implements ButtonModeListener {

    private MixerController owner;

    MixerButtonModeSender5(MixerController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        // Only mode 1 sends true; any other mode sends false.
        owner.sendMidiOut(MixerController.mixerModeButton5, mode==1?true:false);
    }
}
