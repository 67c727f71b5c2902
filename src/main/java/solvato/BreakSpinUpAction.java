/*
 * Toggles the active deck between playing and paused from a console button: on a press (data2
 * above 64) it releases the play/pause button while the deck spins, and presses it otherwise.
 */
package solvato;

final class BreakSpinUpAction extends IndexedAction2 {

    private ConsoleActions owner;

    BreakSpinUpAction(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();

        if (data2 > 64) {
            SoundPlayer panel = owner.getActivePanel();
            if (panel.getDeck().isSpinning()) {
                panel.getPlayPauseButton().release();
            } else {
                panel.getPlayPauseButton().press();
            }
        }
    }

}
