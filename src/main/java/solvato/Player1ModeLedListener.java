/*
 * Sends player 1's mode LED state to the BCD2000 controller, lit only while the button mode equals
 * 1.
 */
package solvato;

final class Player1ModeLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    Player1ModeLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(Bcd2000Mixer.PLAYER1_MODE_LED, mode == 1);
    }
}
