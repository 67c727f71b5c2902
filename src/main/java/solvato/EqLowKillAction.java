/*
 * Maps a MIDI stroke to the low-kill button of one side. Index 1 picks the left deck, and any
 * other index picks the mixer panel.
 */
package solvato;

final class EqLowKillAction extends IndexedAction2 {
    EqLowKillAction(MixerSurface mixerSurface) {
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = midistroke.getData2();
        ParameterizedControl parameterizedControl;
        if (i == 1)
            parameterizedControl = MixerRoot.getInstance().getLeftDeck().getLowKillButton();
        else
            parameterizedControl = MixerRoot.getInstance().getMixerPanel().getLowKillButton();
        // Only data2 above 64 flips the button, so 127 toggles it and 0 or 64 does nothing. A side
        // whose button is null is also ignored.
        if (parameterizedControl != null && value > 64)
            parameterizedControl.setSelected(!parameterizedControl.isSelected());
    }
}
