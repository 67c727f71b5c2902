/*
 * Forwards button-mode changes to sendMidiOut for the owner's keyModeButton, passing true for mode
 * 1 and false for all other modes.
 */
package solvato;

final class ConsoleButtonModeSender4 implements ButtonModeListener {

    private HerculesConsoleController owner;

    ConsoleButtonModeSender4(HerculesConsoleController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        owner.sendMidiOut(owner.keyModeButton, mode==1?true:false);
    }
}
