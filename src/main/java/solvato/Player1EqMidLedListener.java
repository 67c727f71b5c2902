/*
 * Sends player 1's mid-EQ LED state to the BCD2000 controller, lit only while the button mode
 * equals 1.
 */
package solvato;

final class Player1EqMidLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    Player1EqMidLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(Bcd2000Mixer.PLAYER1_EQ_MID_LED, mode == 1);
    }
}
