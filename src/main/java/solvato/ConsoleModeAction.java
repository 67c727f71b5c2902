/*
 * Stores the stroke's index as the shared console mode, which DeckRotaryAction reads later, and
 * updates the two console-mode LEDs to match.
 */
package solvato;

final class ConsoleModeAction
    extends IndexedAction2
{
    private MixerController mixer;

    ConsoleModeAction(MixerController mixerController)
    {
        mixer = mixerController;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        mixer.consoleMode = index;

        // Mode 1 lights the primary LED and any other index lights the secondary one, so
        // afterwards exactly one LED is on.
        if (mixer.consoleMode == 1)
        {
            mixer.sendMidiOut(MixerController.CONSOLE_MODE_PRIMARY_LED, true);
            mixer.sendMidiOut(MixerController.CONSOLE_MODE_SECONDARY_LED, false);
        }
        else
        {
            mixer.sendMidiOut(MixerController.CONSOLE_MODE_PRIMARY_LED, false);
            mixer.sendMidiOut(MixerController.CONSOLE_MODE_SECONDARY_LED, true);
        }
    }
}
