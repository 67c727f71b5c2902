/*
 * Toggles a deck button from a MIDI press. Index 1 targets the left deck and any other index the
 * mixer panel. The static MixerController.buttonLayer picks repeat on layer 0 or key lock on layer
 * 1.
 */
package solvato;

final class RepeatButtonToggleAction
    extends IndexedAction2
{
    private MixerController mixer;

    RepeatButtonToggleAction(MixerController mixerController)
    {
        mixer = mixerController;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        // The second data byte carries the press strength, from 0 to 127.
        int value = stroke.getData2();

        if (index == 1)
        {
            // A layer that is neither 0 nor 1 falls through both branches, and the stroke has no
            // effect.
            if (MixerController.buttonLayer == 0)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getLeftDeck().getRepeatButton();

                // Only a value strictly above buttonThreshold flips the selection; at or below it
                // the button keeps its state.
                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
            else if (MixerController.buttonLayer == 1)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getLeftDeck().getKeyLockButton();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
        }
        else
        {
            // The mixer-panel side uses the same layer split as the left deck.
            if (MixerController.buttonLayer == 0)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getMixerPanel().getRepeatButton();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
            else if (MixerController.buttonLayer == 1)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getMixerPanel().getKeyLockButton();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
        }
    }
}
