/*
 * Sends the search-back button LED state to the BCD2000 controller, lit only while the button mode
 * equals 1.
 */
package solvato;

final class SearchBackLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    SearchBackLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        panel.sendMidiOut(BCD2000Controller.BUTTON_SEARCH_BACK, mode == 1);
    }
}
