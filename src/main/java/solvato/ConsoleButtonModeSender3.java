/*
 * Sends the owner's pitchModeButton through sendMidiOut whenever the button mode changes, with the
 * flag true only when the mode equals 1.
 */
package solvato;

final class ConsoleButtonModeSender3 implements ButtonModeListener {

    private HerculesConsoleController owner;

    ConsoleButtonModeSender3(HerculesConsoleController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        owner.sendMidiOut(owner.pitchModeButton, mode==1?true:false);
    }
}
