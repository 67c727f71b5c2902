/*
 * Asks the user to pick one or more files from a chooser opened at the last-used directory, then
 * hands each chosen file to AppFrames.importFile together with the chooser's
 * include-subdirectories setting.
 */
package solvato;

import java.io.File;

final class AddFilesFromChooser implements Runnable {
    private AppFrames target;

    AddFilesFromChooser(AppFrames owner) {                
        this.target = owner;
    }

    public final void run() {
        LoadDirectoryChooser fileChooser = LoadDirectoryChooser.loadLastDirectory();        
        fileChooser.setMultiSelectionEnabled(true);
        File[] files = fileChooser.chooseFiles(MainFrame.getInstance());
        // A null result means there is nothing to import.
        if (files != null) {
            for (File file : files) {
                target.importFile(file, fileChooser.isIncludeSubDirs());            
            }
        }
    }
}
