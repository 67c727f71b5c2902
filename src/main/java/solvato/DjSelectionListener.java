/*
 * Reacts to a choice in the DJ software combo by collapsing the first section, opening and
 * clearing the path section, and filling it with the path panel of the matching wizard step.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

final class DjSelectionListener implements ItemListener {
    private ImporterPanel owner;

    DjSelectionListener(ImporterPanel owner) {
        this.owner = owner;
    }

    public final void itemStateChanged(ItemEvent evt) {
        // Item listeners also receive DESELECTED for the previous item, and only the new selection
        // is handled.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            DjSoftware dj = (DjSoftware) evt.getItem();
            owner.djPane.setCollapsed(true);
            owner.pathPane.setVisible(true);
            owner.pathPane.setEnabled(true);
            owner.pathPane.setCollapsed(false);
            owner.pathPane.removeAll();

            if (dj.equals(DjSoftware.BPMSTUDIO)) {
                owner.currentStep = new BpmStudioPage(owner);
            }

            // When no step has been assigned, a message is shown and the path section stays empty.
            if (owner.currentStep == null) {
                JOptionPane.showMessageDialog(owner, "No DJ-Software");
                return;
            }
            owner.pathPane.add(owner.currentStep.createPathPanel(owner.pathPane));
        }
    }
}
