package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for the reload key of the folder chooser
 */
final class ReloadAction extends AbstractAction {
  // Instance variables
  private RecentFolderChooser folderChooser;


  /**
   * Reload folder action
   *
   * @param folderChooser folder chooser to refresh
   */
  ReloadAction(RecentFolderChooser folderChooser) {
    super();

    this.folderChooser = folderChooser;
  }

  /**
   * Needs a non-null chooser from the constructor, or firing the action throws; the result of
   * getUI is not used.
   */
  public final void actionPerformed(ActionEvent event) {
    // Query the folder chooser UI
    folderChooser.getUI();
  }
}
