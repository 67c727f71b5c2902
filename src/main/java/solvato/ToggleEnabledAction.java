/*
 * Disables the radio button while requestShutdown(false) runs. If that call returns false, the
 * selection is cleared. The button is enabled again in both cases.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleEnabledAction implements ActionListener {
  private OptionRadioButton button;

  ToggleEnabledAction(FileArchiveManager manager, OptionRadioButton demoRadioButton) {
    button = demoRadioButton;
  }

  public final void actionPerformed(ActionEvent e) {
    boolean shutdown;
    button.setEnabled(false);
    if (!(shutdown = MainFrame.getInstance().requestShutdown(false))) {
      button.setSelected(false);
    }
    button.setEnabled(true);
  }
}
