/*
 * Runnable that sets one player's beat-sync button from a MIDI event: selected when the second
 * data byte is above the mixer's jogwheel center, deselected otherwise.
 */
package solvato;

final class PanelSelectTask implements Runnable {
    private MidiStroke event;
    private int panelId;
    private PanelSelectAction owner;

    PanelSelectTask(PanelSelectAction owner, MidiStroke event, int panelId) {
        this.owner = owner;
        this.event = event;
        this.panelId = panelId;
    }

    public final void run() {
        int dataValue;
        dataValue = event.getData2();
        // The comparison is strict, so a value exactly at center deselects the button.
        if (dataValue > owner.mixer.jogwheelCenter) {
            CueStartButton btn = owner.mixer.getSoundPlayerPanelByPlayerID(
                            panelId).getBeatSyncButton();
            btn.setSelected(true);
        } else {
            CueStartButton btn = owner.mixer.getSoundPlayerPanelByPlayerID(
                            panelId).getBeatSyncButton();
            btn.setSelected(false);
        }
    }
}
