/*
 * Clicking the "no controller" label starts ShowMixerTask2 on a new thread, which opens the setup
 * dialog on its MIDI page. The panel argument is ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ConfigureClickListener extends MouseAdapter {

    ConfigureClickListener(ControllerPanel controllerpanel) {
    }

    public final void mouseClicked(MouseEvent e) {
        ShowMixerTask2 task = new ShowMixerTask2(this);
        Thread mixerDialogThread = new Thread(task);
        mixerDialogThread.start();
    }
}
