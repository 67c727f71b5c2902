/*
 * On a button press (data2 above 64) flips the selected state of the active player's skip button;
 * releases leave it unchanged.
 */
package solvato;

final class LoopActivateAction extends IndexedAction2 {

    private ConsoleActions owner;

    LoopActivateAction(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();

        if (data2 > 64) {
            SoundPlayer panel = owner.getActivePanel();
            panel.getSkipButton().setSelected(!panel.getSkipButton().isSelected());
        }
    }

}
