/*
 * Sets a channel fader straight from the stroke's second data byte. Index 1 selects the left
 * deck's fader and any other index the mixer panel's.
 */
package solvato;

final class DeckFaderAction
    extends IndexedAction2
{
    DeckFaderAction(MixerController mixerController) {}

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        int value = stroke.getData2();
        GainPanel fader;

        if (index == 1)
        {
            fader = MixerRoot.getInstance().getLeftDeck().getChannelFader();
        }
        else
        {
            fader = MixerRoot.getInstance().getMixerPanel().getChannelFader();
        }

        fader.setValue(value);
    }
}
