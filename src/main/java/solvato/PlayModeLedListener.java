/*
 * Lights the play-mode LED for every button mode except 2, which turns it off; unlike the other
 * LED listeners here, it does not test for mode 1.
 */
package solvato;

final class PlayModeLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    PlayModeLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(BCD2000Controller.BUTTON_PLAY_MODE, mode != 2);
    }
}
