/*
 * Handles a click on the activate button. It validates the chosen licence file against the trimmed
 * purchase ID typed into the dialog, and records the outcome in the owning dialog's fields
 * (exitOnClose, puidValid, osValid, versionValid). Only when every check passes and the key file
 * is writable does it store the purchase ID and email in system preferences and refresh the
 * dialog. Otherwise it validates the stored key file and purchase ID again and shows the
 * invalid-licence view.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Action listener for "activate" button
 */
final class ActivateListener implements ActionListener {
  // Instance variables
  private ActivationDialog dialog;

  /**
   * Object construction with the owning ActivationDialog
   *
   * @param dialog owning ActivationDialog
   */
  ActivateListener(ActivationDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Event handler for activate button
   */
  public final void actionPerformed(ActionEvent event) {
    boolean valid;

    // Check licence file
    int result;

    // Starts as false and becomes true only at the end of the full success path, so a failed or
    // blocked attempt leaves it false.
    dialog.exitOnClose = false;
    valid = false;

    if ((dialog.licenceFile != null) && dialog.licenceFile.exists()) {
      result = FeatureFlags.validateLicence(dialog.licenceFile.getAbsolutePath(), ActivationDialog.getPurchaseIdField(dialog).getText().trim());

      // A result of 1 is a valid licence and -11 an invalid PUID. Any other code leaves the
      // dialog's earlier flag values unchanged, but valid stays false, so the else branch below
      // still runs.
      if (result == 1) {
        // Valid licence
        valid = true;
        dialog.puidValid = true;
        // The OS check first compares a licence property with a fixed decrypted value. Only if
        // that fails does the next line compare the same property with the native library name.
        dialog.osValid = FeatureFlags.getLicenceProperties().getProperty(CryptoLibrary.getInstance().decrypt("BRwxoDWB6io=")).equals(CryptoLibrary.getInstance().decrypt("bhVPicrpKTp2K/SQvmSqgQ=="));

        // Fall back to the native library name
        if (!dialog.osValid) {
          dialog.osValid = FeatureFlags.getLicenceProperties().getProperty(CryptoLibrary.getInstance().decrypt("BRwxoDWB6io=")).equals(PlatformUtils.getNativeLibrary());
        }

        // Compares the licence's version property with the installed version through
        // isVersionOlder.
        dialog.versionValid = PlatformUtils.isVersionOlder(FeatureFlags.getLicenceProperties().getProperty(CryptoLibrary.getInstance().decrypt("f3bw/EFJAp3m3BV1dDkgSA==")), SystemPreferences.getInstance().getSolvaToVersion());
      } else if (result == -11) {
        // PUID invalid
        dialog.puidValid = false;
      }
    }

    // Valid licence ?
    if (valid && dialog.osValid && dialog.puidValid && dialog.versionValid) {
      // Check write accessibility
      File keyFile = CryptoLibrary.getInstance().getKeyFile();

      // If the key file cannot be written, a message is shown and the method returns before any
      // preference is changed, with exitOnClose still false.
      if (!FileCanonicalizer.canWriteTo(dialog.licenceFile, keyFile)) {
        // Cancel, no access rights
        String title = dialog.config.getString("errors/jdialog[@id='no_write_rights2']/title");

        // Show warning message
        String message = dialog.config.getString("errors/jdialog[@id='no_write_rights2']/message").replace("$dir", "\"" + CryptoLibrary.getInstance().getUserDirectoryFile() + "\"");
        // The message's $dir placeholder now holds the quoted user directory.
        WindowUtils.showMessage(ActivationDialog.instance, message, title);

        return;
      }

      // Update system preferences
      SystemPreferences.getInstance().setPurchaseID(ActivationDialog.getPurchaseIdField(dialog).getText().trim());
      // The email comes from the licence just validated, under the plain key EMAIL.
      SystemPreferences.getInstance().setUserEmail(FeatureFlags.getLicenceProperties().getProperty("EMAIL"));
      dialog.refreshLicenceState();
      dialog.exitOnClose = true;

      // Check if professional
      boolean isProfessional = FeatureFlags.isProfessional();

      if (isProfessional) {
        SystemPreferences.getInstance().chooseDefaultUMProfessionalSkin();
      }

      // Refreshed a second time so the dialog also reflects the professional skin chosen just
      // above.
      dialog.refreshLicenceState();
    } else {
      // Invalid licence
      FeatureFlags.validateLicence(CryptoLibrary.getInstance().getKeyFilePath(), SystemPreferences.getInstance().getPurchaseID());
      // Reached on any failed check, including an absent or missing licence file. Validation runs
      // on the stored key file and stored purchase ID before the invalid-licence view is shown.
      dialog.showInvalidLicence();
    }
  }
}
