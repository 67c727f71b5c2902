/*
 * Shows the ActivationDialog instance for the main frame when fired; the manager argument is not
 * kept.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenPreferencesAction implements ActionListener {
  OpenPreferencesAction(FileArchiveManager manager) {
  }

  public final void actionPerformed(ActionEvent e) {
    ActivationDialog.getInstance(MainFrame.getInstance()).setVisible(true);
  }
}
