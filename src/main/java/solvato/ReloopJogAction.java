/*
 * Nudges a pitch control: the left deck's for player 1, or the mixer panel's for any other player
 * ID. It nudges by +500 when data2 is below 64 and by -500 otherwise, so 63 gives +500 and 64
 * gives -500. It does nothing if there is no pitch control.
 */
package solvato;

final class ReloopJogAction extends IndexedAction2 {
    ReloopJogAction(MixerSurface mixerSurface) {
    }

    @Override
    public final void actionPerformed(MidiStroke midiCommand, int playerID) {
        GainPanel pitchControl;
        int data = midiCommand.getData2();
        if (playerID == 1) {
            pitchControl = MixerRoot.getInstance().getLeftDeck().getPitchControl();
        } else {
            pitchControl = MixerRoot.getInstance().getMixerPanel().getPitchControl();
        }
        if (pitchControl == null) {
            return;
        }
        if (data < 64) {
            pitchControl.nudge(500.0);
        } else {
            pitchControl.nudge(-500.0);
        }
    }
}
