/*
 * Drives sample slot 4 from a console button using the mixer controller's buttonThreshold. Data2
 * above that threshold runs the main panel's slot4_on action and anything else runs slot4_off,
 * with a null event.
 */
package solvato;

import javax.swing.Action;

final class SamplerSlot4Toggle extends IndexedAction2 {

    private MixerController midiOut;

    SamplerSlot4Toggle(MixerController midiOut) {
        this.midiOut = midiOut;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();

        if (data2 > midiOut.buttonThreshold) {
            MainWindow window = MainWindow.getInstance();
            Action action = window.mainPanel.getActionMap().get("sampleplayer.slot4_on");
            action.actionPerformed(null);
        } else {
            MainWindow window = MainWindow.getInstance();
            Action action = window.mainPanel.getActionMap().get("sampleplayer.slot4_off");
            action.actionPerformed(null);
        }
    }

}
