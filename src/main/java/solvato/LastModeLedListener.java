/*
 * Sends the last-mode LED state to the BCD2000 controller, lit only while the button mode equals
 * 1.
 */
package solvato;

final class LastModeLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    LastModeLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(Bcd2000Mixer.LAST_MODE_LED, mode == 1);
    }
}
