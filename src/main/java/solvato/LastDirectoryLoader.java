package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Runnable that initializes the audio chooser with the last directory.
 */
final class LastDirectoryLoader implements Runnable {
    private PlaylistPanel panel;

    LastDirectoryLoader(final PlaylistPanel aPanel) {
        panel = aPanel;
    }

    public final void run() {
        // Load last directory.
        MultiAudioOpenChooser.getInstance(SystemPreferences.getInstance().getLastDirectory());
    }
}
