/*
 * Forwards every action event to the ImporterPanel given at construction by calling
 * showImportStep, ignoring the event's details.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener implements ActionListener {
    private ImporterPanel owner;

    OwnerActionListener(final ImporterPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        owner.showImportStep();
    }
}
