/*
 * Opens a directory chooser when Browse is pressed and, if a directory is picked, copies its path
 * and the chooser's include-subdirectories flag into the import dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;

final class BrowseActionListener implements ActionListener {
  private ImportMusicDialog dialog;
  
  BrowseActionListener(ImportMusicDialog dialog) {
    this.dialog = dialog;
  }
  
  public void actionPerformed(ActionEvent actionEvent) {
    File result = null;
    
    if((result = LoadDirectoryChooser.loadLastDirectory().chooseFile(new JFrame())) != null) {
      dialog.subfolders = LoadDirectoryChooser.loadLastDirectory().isIncludeSubDirs();   
      dialog.folderField.setText(result.getAbsolutePath());
    }    
  }
}
