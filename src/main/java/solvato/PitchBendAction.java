/*
 * Nudges a gain panel's bend by a fixed amount, in a direction taken from the controller value.
 * Index 1 picks the left deck's panel and any other index the mixer panel's.
 */
package solvato;

final class PitchBendAction
    extends IndexedAction2
{
    PitchBendAction(MixerController mixerController) {}

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        int value = stroke.getData2();

        GainPanel gainPanel;

        if (index == 1)
        {
            gainPanel = MixerRoot.getInstance().getLeftDeck().getGainPanel();
        }
        else
        {
            gainPanel = MixerRoot.getInstance().getMixerPanel().getGainPanel();
        }

        // If the deck has no gain panel, the call ends without bending.
        if (gainPanel == null)
        {
            return;
        }

        // Values 0 to 63 bend by +500 and 64 to 127 by -500, so a value of 1 gives +500 and a
        // value of 127 gives -500.
        if (value < 64)
        {
            gainPanel.bend(500.0);
        }
        else
        {
            gainPanel.bend(-500.0);
        }
    }
}
