/*
 * Toggles a deck control from a MIDI press. Index 1 targets the left deck and any other index the
 * mixer panel. The shared MixerController.buttonLayer chooses the skip button on layer 0 or the
 * time display on layer 1.
 */
package solvato;

final class SkipButtonToggleAction
    extends IndexedAction2
{
    private MixerController mixer;

    SkipButtonToggleAction(MixerController mixerController)
    {
        mixer = mixerController;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        // The value is the message's second data byte, in the range 0 to 127.
        int value = stroke.getData2();

        if (index == 1)
        {
            // If the layer is neither 0 nor 1, neither branch runs and nothing is toggled.
            if (MixerController.buttonLayer == 0)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getLeftDeck().getSkipButton();

                // The toggle needs a value strictly greater than buttonThreshold, so a
                // release-level value of 0 never flips it.
                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
            else if (MixerController.buttonLayer == 1)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getLeftDeck().getTimeDisplay();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
        }
        else
        {
            // The mixer panel gets the same layer handling as the left deck.
            if (MixerController.buttonLayer == 0)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getMixerPanel().getSkipButton();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
            else if (MixerController.buttonLayer == 1)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getMixerPanel().getTimeDisplay();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
        }
    }
}
