/*
 * On a button press (data2 above 64) clicks the active player's next-track toggle with no press
 * delay; releases are ignored.
 */
package solvato;

final class CueAction2 extends IndexedAction2 {

    private ConsoleActions owner;

    CueAction2(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();

        if (data2 > 64) {
            owner.getActivePanel().getNextTrackToggle().doClick(0);
        }
    }

}
