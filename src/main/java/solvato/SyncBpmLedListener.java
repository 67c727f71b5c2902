/*
 * Sends the sync-BPM button LED state to the BCD2000 controller, lit only while the button mode
 * equals 1.
 */
package solvato;

final class SyncBpmLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    SyncBpmLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(BCD2000Controller.BUTTON_SYNC_BPM, mode == 1);
    }
}
