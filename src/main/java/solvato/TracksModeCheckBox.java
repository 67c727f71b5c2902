/*
 * Checkbox for a deck's tracks mode: changes set the deck's auto-load-next and save the
 * tracks-mode preference unless feature 6 is enabled. It hides itself in wait-list mode whenever
 * the UI is updated.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

final class TracksModeCheckBox extends ParameterizedControl {
    private SoundPlayer owner;
    
    TracksModeCheckBox(final SoundPlayer owner, final SoundPlayer deck, final String id, final String argName) {
        super(deck, id, argName);
        this.owner = owner;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent arg0) {
        if (FeatureFlags.isEnabled(6)) {
            return;
        }
        // State change 1 is ItemEvent.SELECTED.
        this.deck.setAutoLoadNext(arg0.getStateChange() == 1);
        // The saved value comes from the owner's singleTracksButton, not from this box's own
        // state.
        this.preferences.sp_setTracksModeOn(this.deck.getDeckIndex(), this.owner.singleTracksButton.isSelected());
    }
    
    @Override
    public final void updateUI() {
        super.updateUI();
        if (SystemPreferences.getInstance().isWaitListMode()) {
            this.setVisible(false);
        }
        else {
            // Outside wait-list mode the current visibility is kept unchanged.
            this.setVisible(this.isVisible());
        }
    }
}
