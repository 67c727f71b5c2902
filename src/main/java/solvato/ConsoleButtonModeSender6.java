/*
 * Passes the owner's previewModeButton to sendMidiOut after every button-mode change, with true
 * for mode 1 and false otherwise.
 */
package solvato;

final class ConsoleButtonModeSender6 implements ButtonModeListener {

    private HerculesConsoleController owner;

    ConsoleButtonModeSender6(HerculesConsoleController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        owner.sendMidiOut(owner.previewModeButton, mode==1?true:false);
    }
}
