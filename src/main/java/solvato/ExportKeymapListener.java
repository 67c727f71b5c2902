/*
 * Saves the keymap page's current input map to a file the user picks and records that file as the
 * last user key mapping.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class ExportKeymapListener implements ActionListener {

    private KeymapSetupPage page;


    ExportKeymapListener(KeymapSetupPage page) {
        this.page = page;
    }

    public final void actionPerformed(ActionEvent e) {
        KeymapExportChooser chooser = KeymapExportChooser.getInstance();

        File file = chooser.chooseFile();

        // A null file means the chooser was cancelled, so nothing is written and the stored
        // preference is left as it was.
        if (file != null) {

            MainWindow mainWindow = MainWindow.getInstance();

            mainWindow.saveKeymap(page.getKeyModel().getInputMap(), file);
            SystemPreferences.getInstance().setLastUserKeyMapping(file);
        }
    }
}
