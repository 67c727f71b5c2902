/*
 * Opens the activation dialog once with a temporary key file whose text is not a licence. It then
 * checks that the activate button needs a non-blank purchase id, and that activating shows the
 * refusal message in the invalid panel.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Activation with a key file: the licence facility refuses it and the dialog says why.
 */
class ActivationDialogTest
{
    private static ActivationDialog dialog;

    @BeforeAll
    static void openWithKeyFile() throws Exception
    {
        File keyFile = File.createTempFile("licence", ".uky");
        keyFile.deleteOnExit();
        Files.writeString(keyFile.toPath(), "not a licence");
        // Translations and skins are set up on the event thread before the dialog is built.
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            dialog = ActivationDialog.getInstance(null, keyFile.getAbsolutePath());
        });
        // The fields may be filled after getInstance returns, so setup polls until the purchase id
        // field exists and the licence field shows the key file's path.
        waitFor(() -> dialog.purchaseIdField != null && dialog.licenceField.getText().equals(keyFile.getAbsolutePath()));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void emptyPurchaseIdLeavesActivateDisabled() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> dialog.purchaseIdField.setText("4711"));
        assertTrue(ActivationDialog.getActivateButton(dialog).isEnabled());
        SwingUtilities.invokeAndWait(() -> dialog.purchaseIdField.setText(" "));
        // An id of only spaces counts as empty: "4711" enables the button, a single space disables
        // it again.
        assertFalse(ActivationDialog.getActivateButton(dialog).isEnabled());
    }

    @Test
    void keyFileIsRefusedWithTheMessage() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            dialog.purchaseIdField.setText("4711");
            ActivationDialog.getActivateButton(dialog).doClick();
        });
        // The expected text is read from the dialog's own configuration, so the test does not
        // depend on the wording.
        String refused = dialog.config.getString("activation/messages/message[@id='nonvalid_message']");
        waitFor(() -> dialog.invalidPanel != null && dialog.invalidPanel.isVisible()
            && dialog.messagePane != null && dialog.messagePane.getText().contains(refused));
        assertTrue(dialog.validPanel == null);
    }
}
