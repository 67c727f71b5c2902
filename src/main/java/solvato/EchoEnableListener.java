/*
 * Action listener for an echo panel's enable toggle. Each click calls the panel's updateEnabled
 * with 4.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EchoEnableListener implements ActionListener {
    private EchoPanel panel;

    EchoEnableListener(final EchoPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        panel.enableButton.isSelected();
        panel.updateEnabled(4);
    }
}
