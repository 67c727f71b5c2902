/*
 * Lets the user pick the iTunes location with the shared ITunesLocationChooser and writes the
 * chosen path into the preferences panel's location text field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class BrowseDirectoryAction implements ActionListener
{
  private PreferencesPanel setupPanel;

  BrowseDirectoryAction(PreferencesPanel setupPanel)
  {
    this.setupPanel = setupPanel;
  }

  public final void actionPerformed(ActionEvent event)
  {
    TextField iTunesLocationField = setupPanel.iTunesLocationField;

    File selectedDirectory = ITunesLocationChooser.getInstance().chooseFile();
    // The absolute form is written, so the field shows a full path even if the chooser returned a
    // relative File.
    iTunesLocationField.setText(selectedDirectory.getAbsolutePath());
  }
}
