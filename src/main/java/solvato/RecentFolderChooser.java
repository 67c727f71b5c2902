package solvato;

import com.jidesoft.swing.FolderChooser;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * Folder chooser with a list of recently used directories
 */
public abstract class RecentFolderChooser extends FolderChooser {
  // Class variables
  protected ResourceStore resources;

  /**
   * Object construction with resource table
   */
  public RecentFolderChooser() {
    super();

    // Get system preferences and resource table
    SystemPreferences.getInstance();
    resources = ResourceStore.getInstance();

    // Call common constructor code
    init();
  }

  /**
   * Object construction with initial selected file
   *
   * @param selectedFile initial selected file
   */
  public RecentFolderChooser(File selectedFile) {
    super(selectedFile);

    // Select initial file
    selectInitialFile(selectedFile);

    // Call common constructor code
    init();
  }

  /**
   * Common object constructor code
   */
  public void init() {
    // Set default language
    FolderChooser.setDefaultLocale(SystemPreferences.getInstance().getLocale());

    // Hide navigation field
    setNavigationFieldVisible(false);

    // Prepare reload key stroke and action
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    KeyStroke.getKeyStroke("F5");
    new ReloadAction(this);
    getActionMap();
  }

  /**
   * Add file to recent list
   *
   * @param file file to add at top of list
   */
  private void addToRecentList(File file) {
    List<String> recentList;

    // Check if options contain a list yet
    if ((recentList = getRecentList()) != null) {
      // Clip list to max elements
      int maxEntries = 5;
      int excess = recentList.size() - maxEntries;

      for (int i = 0; i < excess; i++) {
        recentList.remove(recentList.size() - 1);
      }

      // Add absolute path at top of list
      recentList.add(0, file.getAbsolutePath());

      // Save list again
      SystemPreferences.getInstance().setLastOpenDirectories(recentList);
    }
  }

  /**
   * Select initial file.
   */
  private void selectInitialFile(File file) {
    ensureFileIsVisible(file);

    if (!file.isDirectory()) {
      setCurrentDirectory(file.getParentFile());
      setSelectedFolder(file.getParentFile());
      ensureFileIsVisible(file.getParentFile());
    } else {
      setCurrentDirectory(file);
      setSelectedFolder(file);
    }
  }

  /**
   * Let the user choose multiple files.
   *
   * @param parent parent frame
   * @return File array with chosen files
   */
  public File[] chooseFiles(JFrame parent) {
    int result;
    File[] chosenFiles = null;

    // Reset directory
    loadLastDirectory();

    // Choose directory
    result = 128;

    if (getDialogType() == OPEN_DIALOG) {
      result = showOpenDialog(parent);
    } else if (getDialogType() == SAVE_DIALOG) {
      result = showSaveDialog(parent);
    }

    // Check result
    if (result == APPROVE_OPTION) {
      chosenFiles = getSelectedFiles();
    }

    // Add selected file to recent list
    if ((chosenFiles != null) && (chosenFiles.length > 0)) {
      addToRecentList(chosenFiles[0]);
    }

    return chosenFiles;
  }

  /**
   * Let the user choose one file.
   *
   * @param parent parent frame
   * @return chosen file
   */
  public File chooseFile(JFrame parent) {
    // Disallow multiple selections
    setMultiSelectionEnabled(false);

    int result;
    File chosenFile = null;

    // Reset directory
    loadLastDirectory();

    // Choose file
    result = 128;

    if (getDialogType() == OPEN_DIALOG) {
      result = showOpenDialog(parent);
    } else if (getDialogType() == SAVE_DIALOG) {
      result = showSaveDialog(parent);
    }

    // Check result
    if (result == APPROVE_OPTION) {
      chosenFile = getSelectedFile();
    }

    // Add selected file to recent list
    if ((chosenFile != null) && (chosenFile.exists())) {
      addToRecentList(chosenFile);
    }

    return chosenFile;
  }

  /**
   * Load last used directory.
   */
  private void loadLastDirectory() {
    File selectedFile;
    List<String> recentList;

    // Read last selected directory
    if ((recentList = SystemPreferences.getInstance().getLastOpenDirectories()).size() > 0) {
      // Get path name
      String pathName = recentList.get(0);

      // Create file object
      selectedFile = new File(pathName);
      selectInitialFile(selectedFile);
    }
  }

  /**
   * Load the recent list from the system preferences.
   */
  public final void loadRecentList() {
    setRecentList(SystemPreferences.getInstance().getLastOpenDirectories());
  }
}
