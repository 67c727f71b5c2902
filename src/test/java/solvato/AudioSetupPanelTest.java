package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Setup > Audio: Cancel reloads the stored settings into the page, so the next OK keeps them. In a class of its
 * own: a page left with a changed engine value makes the next OK show the restart message, which waits.
 */
class AudioSetupPanelTest
{
    private static SetupDialog dialog;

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
            MidiTestSupport.button(dialog, "Audio").doClick();
        });
        // The audio page builds its slider after the tab click; this polls for up to about 5
        // seconds.
        for (int i = 0; i < 100 && (dialog.audioPanel == null || dialog.audioPanel.bufferSizeSlider == null); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            // stored + 1 differs from the stored value, so Cancel must set the slider back.
            dialog.audioPanel.bufferSizeSlider.setValue(stored + 1);
            MidiTestSupport.button(dialog, "Cancel").doClick();
            assertEquals(stored, dialog.audioPanel.bufferSizeSlider.getValue());

            // OK on the reopened page must keep the stored value. A page still holding stored + 1
            // would save it and show the restart message, which waits.
            dialog.setVisible(true);
            MidiTestSupport.button(dialog, "OK").doClick();
        });
        assertEquals(stored, SystemPreferences.getInstance().getAudioBufferSize());
    }
}
