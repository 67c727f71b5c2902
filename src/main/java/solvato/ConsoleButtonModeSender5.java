/*
 * Drives the owner's loadModeButton through sendMidiOut on each button-mode change; the flag is
 * true exactly when the new mode is 1.
 */
package solvato;

final class ConsoleButtonModeSender5 implements ButtonModeListener {

    private HerculesConsoleController owner;

    ConsoleButtonModeSender5(HerculesConsoleController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        owner.sendMidiOut(owner.loadModeButton, mode==1?true:false);
    }
}
