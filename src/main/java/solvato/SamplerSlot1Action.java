/*
 * Drives sample slot 1 from a console button: a press (data2 above 64) runs the main panel's
 * slot1_on action, and any other value runs slot1_off, each with a null event.
 */
package solvato;

import javax.swing.Action;

final class SamplerSlot1Action extends IndexedAction2 {

    SamplerSlot1Action(ConsoleActions consoleActions) {
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();

        if (data2 > 64) {
            MainWindow window = MainWindow.getInstance();
            Action action = window.mainPanel.getActionMap().get("sampleplayer.slot1_on");
            action.actionPerformed(null);
        } else {
            MainWindow window = MainWindow.getInstance();
            Action action = window.mainPanel.getActionMap().get("sampleplayer.slot1_off");
            action.actionPerformed(null);
        }
    }

}
