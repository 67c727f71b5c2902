/*
 * Drives two crossfader controls from one MIDI controller value. The mixer panel's fader gets the
 * value itself and the left deck's fader gets its mirror.
 */
package solvato;

final class CrossfaderAction
    extends IndexedAction2
{
    CrossfaderAction(MixerController mixerController) {}

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        int value = stroke.getData2();

        FaderControl leftFader = MixerRoot.getInstance().getLeftDeck().getCrossfaderControl();
        FaderControl rightFader = MixerRoot.getInstance().getMixerPanel().getCrossfaderControl();

        // For a value of 100 the left fader gets 27, so the two settings always sum to 127.
        leftFader.setValue(127 - value);
        rightFader.setValue(value);
    }
}
