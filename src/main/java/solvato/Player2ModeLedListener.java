/*
 * Sends player 2's mode LED state to the BCD2000 controller, lit only while the button mode equals
 * 1.
 */
package solvato;

final class Player2ModeLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    Player2ModeLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(Bcd2000Mixer.PLAYER2_MODE_LED, mode == 1);
    }
}
