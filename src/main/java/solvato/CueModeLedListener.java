/*
 * Lights the cue-mode button LED on the BCD2000 controller when the button mode is 1, and clears
 * it otherwise.
 */
package solvato;

final class CueModeLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    CueModeLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(BCD2000Controller.BUTTON_CUE_MODE, mode == 1);
    }
}
