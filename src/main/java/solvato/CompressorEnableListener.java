/*
 * Action listener for the compressor's enable toggle. Each click makes the compressor reread the
 * toggle and resend its settings.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CompressorEnableListener implements ActionListener {
    private Compressor panel;

    CompressorEnableListener(final Compressor panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        panel.enableButton.isSelected();
        panel.updateEnabled(7);
    }
}
