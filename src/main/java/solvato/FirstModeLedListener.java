/*
 * Sends the first-mode LED state to the BCD2000 controller, lit only while the button mode equals
 * 1.
 */
package solvato;

final class FirstModeLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    FirstModeLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(Bcd2000Mixer.FIRST_MODE_LED, mode == 1);
    }
}
