package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Setup > Audio: Cancel reloads the stored settings into the page, so the next OK keeps them. In a class of its
 * own: a page left with a changed engine value makes the next OK show the restart message, which waits.
 */
class AudioSetupPanelTest
{
    private static SetupDialog dialog;

    /** the button of the dialog that reads the text */
    private static AbstractButton button(Container c, String text)
    {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            AbstractButton b = child instanceof Container ? button((Container) child, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    void cancelReloadsTheStoredBufferSizeSoTheNextOkKeepsIt() throws Exception
    {
        int stored = SystemPreferences.getInstance().getAudioBufferSize();
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
            dialog = SetupDialog.getInstance();
            dialog.setVisible(true);
            button(dialog, "Audio").doClick();
        });
        for (int i = 0; i < 100 && (dialog.audioPanel == null || dialog.audioPanel.bufferSizeSlider == null); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            dialog.audioPanel.bufferSizeSlider.setValue(stored + 1);
            button(dialog, "Cancel").doClick();
            assertEquals(stored, dialog.audioPanel.bufferSizeSlider.getValue());

            dialog.setVisible(true);
            button(dialog, "OK").doClick();
        });
        assertEquals(stored, SystemPreferences.getInstance().getAudioBufferSize());
    }
}
