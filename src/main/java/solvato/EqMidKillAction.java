/*
 * Maps a MIDI stroke to the mid-kill button of one side. Index 1 picks the left deck, and any
 * other index picks the mixer panel.
 */
package solvato;

final class EqMidKillAction extends IndexedAction2 {
    EqMidKillAction(MixerSurface mixerSurface) {
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = midistroke.getData2();
        ParameterizedControl parameterizedControl;
        if (i == 1)
            parameterizedControl = MixerRoot.getInstance().getLeftDeck().getMidKillButton();
        else
            parameterizedControl = MixerRoot.getInstance().getMixerPanel().getMidKillButton();
        // Only data2 above 64 flips the button, so 127 toggles it and 0 or 64 does nothing. A side
        // whose button is null is also ignored.
        if (parameterizedControl != null && value > 64)
            parameterizedControl.setSelected(!parameterizedControl.isSelected());
    }
}
