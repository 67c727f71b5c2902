/*
 * Action listener that passes every event to the preferences panel's locateITunesLibrary and
 * ignores the event object.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadAction2 implements ActionListener
{
  private PreferencesPanel setupPanel;

  ReloadAction2(PreferencesPanel setupPanel)
  {
    this.setupPanel = setupPanel;
  }

  public final void actionPerformed(ActionEvent event)
  {
    setupPanel.locateITunesLibrary();
  }
}
