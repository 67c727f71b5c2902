/*
 * Starts the import by delegating to the dialog's importFolder, which saves settings, closes, then
 * scans the folder.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportActionListener implements ActionListener {
  private ImportMusicDialog dialog;
  
  ImportActionListener(ImportMusicDialog dialog) {
    this.dialog = dialog;
  }
  
  public void actionPerformed(ActionEvent actionEvent) {    
    dialog.importFolder();
  }
}
