/*
 * Resets shortcuts by handing the main window a null input map and then reloading the table model
 * from the main window's resulting map.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComponentInputMap;

final class ResetShortcutsListener implements ActionListener {

    private KeymapSetupPage page;


    ResetShortcutsListener(KeymapSetupPage page) {
        this.page = page;
    }

    public final void actionPerformed(ActionEvent e) {

        MainWindow mainWindow = MainWindow.getInstance();

        ComponentInputMap inputMap = null;
        mainWindow.applyInputMap(inputMap);

        // The model rereads the main window's map, so the table shows whatever bindings the main
        // window holds after the null map was applied.
        page.getKeyModel().reloadMappings();
    }
}
