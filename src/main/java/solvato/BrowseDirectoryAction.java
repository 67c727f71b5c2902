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
    SetupTextField iTunesLocationField = setupPanel.iTunesLocationField;

    FileChooser.prepare();
    File selectedDirectory = FileChooser.getSelectedDirectory();
    iTunesLocationField.setText(selectedDirectory.getAbsolutePath());
  }
}
