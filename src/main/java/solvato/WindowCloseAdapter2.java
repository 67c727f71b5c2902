package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the setup dialog's window cancels like the "Cancel" button.
 */
final class WindowCloseAdapter2 extends WindowAdapter {
    private SetupDialog dialog;

    WindowCloseAdapter2(SetupDialog setupDialog) {
        dialog = setupDialog;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        // The true flag makes a window close act as Cancel instead of applying the settings.
        SetupDialog.applySettings(dialog, true);
    }
}
