/*
 * Closes the import dialog through saveAndClose, so cancelling still stores the don't-show-again
 * checkbox choice.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {
  private ImportMusicDialog dialog;
  
  CancelActionListener(ImportMusicDialog dialog) {
    this.dialog = dialog;
  }
  
  public void actionPerformed(ActionEvent actionEvent) {    
    dialog.saveAndClose();
  }
}
