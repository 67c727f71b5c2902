package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * Wrapper for JFileChooser that keeps track of the last selected directory
 */
public abstract class PreferencesFileChooser extends JFileChooser {
  // Class variables
  protected SystemPreferences preferences;

  private Logger logger = Logger.getLogger(getClass().getName());
  private Rectangle savedBounds = null;
  private JDialog dialog;

  /**
   * Object construction with initial directory
   *
   * @param currentDirectory current directory path
   */
  public PreferencesFileChooser(File currentDirectory) {
    super(currentDirectory);

    // Get system preferences
    preferences = SystemPreferences.getInstance();

    // Initialize file chooser
    initComponents();
  }

  /**
   * Update ui
   */
  @Override
  public void updateUI() {
    super.updateUI();

    setUI(new ApproveButtonFileChooserUI(this));
  }

  /**
   * Object construction starting in the last used directory
   */
  public PreferencesFileChooser() {
    this(SystemPreferences.getInstance().getLastDirectory());
  }

  /**
   * Create dialog with added support for a default button
   *
   * @param parent dialog parent
   * @return dialog instance
   */
  @Override
  public JDialog createDialog(Component parent) {
    if (dialog != null) {
      savedBounds = dialog.getBounds();
    }

    dialog = super.createDialog(parent);

    if (getRootPane() != null) {
      getRootPane().setDefaultButton(((ApproveButtonFileChooserUI) getUI()).getApproveButton(this));
    }

    if (savedBounds != null) {
      dialog.setBounds(savedBounds);
    }

    return dialog;
  }

  /**
   * Let the user choose multiple files.
   *
   * @return File array of chosen files
   */
  public final File[] chooseFiles() {
    File[] chosenFiles = null;
    int result;

    // The user can select multiple files
    setMultiSelectionEnabled(true);

    // Choose directory
    result = 128;

    if (getDialogType() == OPEN_DIALOG) {
      result = showOpenDialog(MainFrame.getInstance());
    } else if (getDialogType() == SAVE_DIALOG) {
      result = showSaveDialog(MainFrame.getInstance());
    }

    if ((result != CANCEL_OPTION) && (result != ERROR_OPTION)) {
      chosenFiles = getSelectedFiles();
    }

    // Did the user choose a file?
    if ((chosenFiles != null) && (chosenFiles.length > 0)) {
      // Save directory
      preferences.setLastLoadDirectory(chosenFiles[0]);
    }

    return chosenFiles;
  }

  /**
   * Let the user choose one file.
   *
   * @return chosen file
   */
  public final File chooseFileFrom(File initialDir) {
    return chooseFileAt(initialDir, MainFrame.getInstance());
  }

  /**
   * Let the user choose one file.
   *
   * @return chosen file
   */
  public File chooseFile() {
    return chooseFileAt(null, MainFrame.getInstance());
  }

  /**
   * Let the user choose one file in a dialog with the given parent.
   *
   * @param dropTarget parent component of the dialog
   * @return chosen file
   */
  public final File chooseFileIn(Component dropTarget) {
    return chooseFileAt(null, dropTarget);
  }

  /**
   * Let the user choose one file.
   *
   * @param dropTarget parent component of the dialog
   * @return chosen file
   */
  private File chooseFileAt(File initialDir, Component dropTarget) {
    int result;
    File chosenFile = null;

    // Disallow multiple selections
    setMultiSelectionEnabled(false);

    // Set current directory
    if (initialDir != null) {
      setCurrentDirectory(initialDir);
    }

    // Choose file
    result = 128;

    if (getDialogType() == OPEN_DIALOG) {
      result = showOpenDialog(dropTarget);
    } else if (getDialogType() == SAVE_DIALOG) {
      result = showSaveDialog(dropTarget);
    }

    if ((result != CANCEL_OPTION) && (result != ERROR_OPTION)) {
      chosenFile = getSelectedFile();
    }

    // Did the user choose a file?
    if (chosenFile != null) {
      // Save directory
      preferences.setLastLoadDirectory(chosenFile);
    }

    return chosenFile;
  }

  /**
   * Initialize components.
   */
  protected abstract void initComponents();

  /**
   * Set file name in file chooser.
   *
   * @param fileName file name
   */
  public final void setFileName2(String fileName) {
    ((MetalFileChooserUI) getUI()).setFileName(fileName);
  }

  /**
   * Ask the user about an existing file; on refusal let the user choose another file.
   *
   * @param file existing file
   * @return file to use
   */
  public final File confirmOverwrite(File file) {
    String message = ResourceStore.getInstance().getString("general/dialogs/dialog[@id='filechooser_file_exists']/jlabel[@id='message']");
    String title = ResourceStore.getInstance().getString("general/dialogs/dialog[@id='filechooser_file_exists']/title");

    logger.info("file exists");

    if ((WindowUtils.showOptionDialog(MainFrame.getInstance(), message, title, 0, 1)) == 1) {
      // Show dialog again
      return chooseFile();
    }

    return file;
  }
}
