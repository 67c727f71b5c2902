/*
 * On every button-mode change, passes the owner's threeButtonsModeButton to sendMidiOut with true
 * when the mode is 1 and false for any other mode.
 */
package solvato;

final class ConsoleButtonModeSender1 implements ButtonModeListener {

    private HerculesConsoleController owner;

    ConsoleButtonModeSender1(HerculesConsoleController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        owner.sendMidiOut(owner.threeButtonsModeButton, mode==1?true:false);
    }
}
