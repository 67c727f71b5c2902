/*
 * Runs the main panel's "sampleplayer.slot11_on" action when data2 is above the owner's
 * jogwheelCenter, and "sampleplayer.slot11_off" when it is at or below it, passing a null event.
 * Both names must be registered in the main panel's action map, because the looked-up action is
 * called without a null check.
 */
package solvato;

import javax.swing.Action;

final class SamplePlayerSlot11Action extends IndexedAction2 {
    private HerculesConsoleController owner;

    SamplePlayerSlot11Action(HerculesConsoleController herculesConsoleController) {
        this.owner = herculesConsoleController;
    }

    @Override
    public final void actionPerformed(MidiStroke command, int value) {
        if (command.getData2() > this.owner.jogwheelCenter) {
            MainWindow mainWindow = MainWindow.getInstance();
            Action action = mainWindow.mainPanel.getActionMap().get("sampleplayer.slot11_on");
            action.actionPerformed(null);
        } else {
            MainWindow mainWindow = MainWindow.getInstance();
            Action action = mainWindow.mainPanel.getActionMap().get("sampleplayer.slot11_off");
            action.actionPerformed(null);
        }
    }
}
