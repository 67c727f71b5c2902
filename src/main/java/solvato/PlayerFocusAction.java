/*
 * On a button press (data2 above 64) switches the controlled player between left and right. If the
 * owner's active panel is the left player it becomes the right one; otherwise, including when none
 * is cached yet, it becomes the left one, and the focus panel's buttons follow.
 */
package solvato;

final class PlayerFocusAction extends IndexedAction2 {

    private ConsoleActions owner;

    PlayerFocusAction(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();
        if (data2 > 64) {
            SoundPlayer panel1 = PlayerManager.getInstance().getLeftPlayer();
            SoundPlayer panel2 = PlayerManager.getInstance().getRightPlayer();
            if (owner.activePanel != null && owner.activePanel.equals(panel1)) {
                owner.activePanel = panel2;
                ((PlayerFocusPanel) MidiManager.getInstance().getController()).selectPlayer(2);
            } else {
                owner.activePanel = panel1;
                ((PlayerFocusPanel) MidiManager.getInstance().getController()).selectPlayer(1);
            }
        }
    }

}
