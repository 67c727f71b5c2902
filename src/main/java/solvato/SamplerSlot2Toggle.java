/*
 * Drives sample slot 2 like SamplerSlot2Action, but the press threshold is the mixer controller's
 * buttonThreshold rather than a fixed 64. Data2 above it runs slot2_on and anything else runs
 * slot2_off, with a null event.
 */
package solvato;

import javax.swing.Action;

final class SamplerSlot2Toggle extends IndexedAction2 {

    private MixerController midiOut;

    SamplerSlot2Toggle(MixerController midiOut) {
        this.midiOut = midiOut;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();

        if (data2 > midiOut.buttonThreshold) {
            MainWindow window = MainWindow.getInstance();
            Action action = window.mainPanel.getActionMap().get("sampleplayer.slot2_on");
            action.actionPerformed(null);
        } else {
            MainWindow window = MainWindow.getInstance();
            Action action = window.mainPanel.getActionMap().get("sampleplayer.slot2_off");
            action.actionPerformed(null);
        }
    }

}
