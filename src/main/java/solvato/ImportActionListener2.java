/*
 * Handles the Import button by delegating to the owner, which builds the import section and starts
 * the step's import.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportActionListener2 implements ActionListener {
    private ImporterPanel owner;

    ImportActionListener2(ImporterPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.showImportStep();
    }
}
