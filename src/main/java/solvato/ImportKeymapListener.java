/*
 * Loads a keymap file the user picks and applies it to the main window, then refreshes the page's
 * shortcut table and stores the file as the last user key mapping.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class ImportKeymapListener implements ActionListener {

    private KeymapSetupPage page;


    ImportKeymapListener(KeymapSetupPage page) {
        this.page = page;
    }

    public final void actionPerformed(ActionEvent e) {

        KeymapImportChooser chooser = KeymapImportChooser.getInstance();

        File file = chooser.chooseFile();

        if ((file != null) && (file.exists())) {

            MainWindow mainWindow = MainWindow.getInstance();

            // The map is applied to the main window first because reloadMappings reads the map
            // back from the main window. Reversing these steps would show the old bindings.
            mainWindow.applyInputMap(mainWindow.loadKeymap(file));

            this.page.keyTable.getTableModel().reloadMappings();
            // Refires the data change and repaints so the table's rows and sorting reflect the
            // reloaded rows.
            this.page.keyTable.setupTable();

            SystemPreferences settings = SystemPreferences.getInstance();
            settings.setLastUserKeyMapping(file);
        }
    }
}
