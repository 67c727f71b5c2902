/*
 * Swing action that defers to the event thread, where NextTrackRunnable tells the crossfade panel
 * to play the next track.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class NextTrackAction extends AbstractAction {
    NextTrackAction(MixerSurface mixerSurface) {
    }

    public final void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new NextTrackRunnable(this));
    }
}
