/*
 * Runnable that loads the selected track into the player with the stored id, but only when the
 * stored MIDI event's second data byte is above the mixer's jogwheel center.
 */
package solvato;

final class PanelEventTask implements Runnable {
    private MidiStroke event;
    private int panelId;
    private PanelEventAction owner;

    PanelEventTask(PanelEventAction owner, MidiStroke event, int panelId) {
        this.owner = owner;
        this.event = event;
        this.panelId = panelId;
    }

    public final void run() {
        int dataValue;
        dataValue = event.getData2();

        // A value at or below center does nothing.
        if (dataValue > owner.mixer.jogwheelCenter) {
            SoundPlayer p = owner.mixer.getSoundPlayerPanelByPlayerID(panelId);
            p.loadSelectedTrack();
        }
    }
}
