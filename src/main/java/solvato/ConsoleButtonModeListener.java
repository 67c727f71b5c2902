/*
 * Mirrors a button mode onto the console button LED through the controller's MIDI output, lit only
 * when the mode is 1.
 */
package solvato;

final class ConsoleButtonModeListener
    implements ButtonModeListener
{
    private MixerController controller;

    ConsoleButtonModeListener(MixerController mixerController)
    {
        controller = mixerController;
    }

    public final void buttonModeChanged(int mode)
    {
        controller.sendMidiOut(MixerController.CONSOLE_BUTTON_LED, mode == 1);
    }
}
