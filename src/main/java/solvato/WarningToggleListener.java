/*
 * Keeps the song-finish warning time spinner and its label enabled only while the owning panel's
 * warning checkbox is selected, updating both on every item change of that checkbox.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WarningToggleListener implements ItemListener {

    private MixingSettingsPanel owner;

    WarningToggleListener(MixingSettingsPanel owner) {
        this.owner = owner;
    }

    public final void itemStateChanged(ItemEvent e) {
        // Does nothing while the panel is still being built and the spinner or label is null.
        if ((owner.songFinishWarningTimeSpinner != null) && (owner.songFinishWarningLabel != null)) {
            owner.songFinishWarningTimeSpinner.setEnabled(owner.songFinishWarningEnabled.isSelected());

            owner.songFinishWarningLabel.setEnabled(owner.songFinishWarningEnabled.isSelected());
        }
    }
}
