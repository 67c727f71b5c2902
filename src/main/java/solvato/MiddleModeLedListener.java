/*
 * Sends the middle-mode LED state to the BCD2000 controller, lit only while the button mode equals
 * 1.
 */
package solvato;

final class MiddleModeLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    MiddleModeLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(Bcd2000Mixer.MIDDLE_MODE_LED, mode == 1);
    }
}
