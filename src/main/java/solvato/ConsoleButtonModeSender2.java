/*
 * Reflects a button-mode change onto the owner's tempoModeButton via sendMidiOut; mode 1 gives
 * true, every other value gives false.
 */
package solvato;

final class ConsoleButtonModeSender2 implements ButtonModeListener {

    private HerculesConsoleController owner;

    ConsoleButtonModeSender2(HerculesConsoleController owner) {
        this.owner = owner;
    }

    public final void buttonModeChanged(int mode) {
        owner.sendMidiOut(owner.tempoModeButton, mode==1?true:false);
    }
}
