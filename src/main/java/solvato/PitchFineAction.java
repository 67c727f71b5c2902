/*
 * Turns a jog value into one fader change on the Swing event thread for the player given by
 * playerID. A data2 below jogwheelCenter queues an increase, and any other value, the centre
 * itself included, queues a decrease.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PitchFineAction extends IndexedAction2 {
    final HerculesConsoleController owner;

    PitchFineAction(HerculesConsoleController herculesConsoleController) {
        this.owner = herculesConsoleController;
    }

    @Override
    public final void actionPerformed(MidiStroke midiCommand, int playerID) {
        if (midiCommand.getData2() < this.owner.jogwheelCenter) {
            SwingUtilities.invokeLater(new PitchFineIncreaseRunnable(this, playerID));
        } else {
            SwingUtilities.invokeLater(new PitchFineDecreaseRunnable(this, playerID));
        }
    }
}
