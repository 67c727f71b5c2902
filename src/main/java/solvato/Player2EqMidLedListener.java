/*
 * Sends player 2's mid-EQ LED state to the BCD2000 controller, lit only while the button mode
 * equals 1.
 */
package solvato;

final class Player2EqMidLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    Player2EqMidLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(Bcd2000Mixer.PLAYER2_EQ_MID_LED, mode == 1);
    }
}
