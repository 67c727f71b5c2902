/*
 * Forwards a rotary controller value to one rotary control, chosen by the shared console mode
 * rather than by the stroke's index.
 */
package solvato;

final class DeckRotaryAction
    extends IndexedAction2
{
    private MixerController mixer;

    DeckRotaryAction(MixerController mixerController)
    {
        mixer = mixerController;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        int value = stroke.getData2();
        FaderControl rotary;

        // Console mode 1, which ConsoleModeAction sets, targets the left deck; every other mode
        // targets the mixer panel, and the index argument plays no part.
        if (mixer.consoleMode == 1)
        {
            rotary = MixerRoot.getInstance().getLeftDeck().getRotaryControl();
        }
        else
        {
            rotary = MixerRoot.getInstance().getMixerPanel().getRotaryControl();
        }

        rotary.setValue(value);
    }
}
