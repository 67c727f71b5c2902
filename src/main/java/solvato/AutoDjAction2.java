/*
 * Swing action that, when fired, queues an AutoDjRunnable2 on the event dispatch thread instead of
 * starting the auto-DJ at once.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

final class AutoDjAction2 extends AbstractAction {
    AutoDjAction2(MixerSurface mixerSurface) {
    }

    public final void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new AutoDjRunnable2(this));
    }
}
