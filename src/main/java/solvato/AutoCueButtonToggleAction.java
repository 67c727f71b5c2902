/*
 * Turns a MIDI button message into a toggle of one of four on-screen buttons. The stroke index
 * chooses the target: index 1 means the left deck, and any other index means the mixer panel. The
 * shared static MixerController.buttonLayer chooses auto-cue on layer 0 or loop on layer 1.
 */
package solvato;

final class AutoCueButtonToggleAction
    extends IndexedAction2
{
    private MixerController mixer;

    AutoCueButtonToggleAction(MixerController mixerController)
    {
        mixer = mixerController;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        // The second MIDI data byte is the note velocity or controller value, in the range 0 to
        // 127.
        int value = stroke.getData2();

        if (index == 1)
        {
            // A layer other than 0 or 1 matches neither branch, so the stroke is ignored.
            if (MixerController.buttonLayer == 0)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getLeftDeck().getAutoCueButton();

                // The selection flips only when the value is strictly above the controller's
                // buttonThreshold, so a zero-velocity message never toggles.
                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
            else if (MixerController.buttonLayer == 1)
            {
                ParameterizedControl control =

                    MixerRoot.getInstance().getLeftDeck().getLoopButton();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
        }
        else
        {
            // The mixer-panel side follows the same two layers, so one physical button drives the
            // same pair of functions on either side.
            if (MixerController.buttonLayer == 0)
            {
                ParameterizedControl control =
                    MixerRoot.getInstance().getMixerPanel().getAutoCueButton();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
            else if (MixerController.buttonLayer == 1)
            {
                ParameterizedControl control =
                    MixerRoot.getInstance().getMixerPanel().getLoopButton();

                if (value > mixer.buttonThreshold)
                {
                    control.setSelected(!control.isSelected());
                }
            }
        }
    }
}
