/*
 * Opens the shared setup dialog with its MIDI page selected, by clicking that page's button before
 * showing the dialog.
 */
package solvato;

final class ShowMixerTask2 implements Runnable {
    ShowMixerTask2(ConfigureClickListener configureclicklistener) {
    }

    public final void run() {
        SetupDialog.getInstance().getMidiButton().doClick();
        SetupDialog.getInstance().setVisible(true);
    }
}
