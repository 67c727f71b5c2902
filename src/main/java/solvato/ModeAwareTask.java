/*
 * Runnable holding one MIDI event and a player id; when run, it chooses which button of that
 * player to click by comparing the event's second data byte with the mixer's jogwheel center.
 */
package solvato;

final class ModeAwareTask implements Runnable {
    private MidiStroke event;
    private int panelId;
    private ModeAwareAction owner;

    ModeAwareTask(ModeAwareAction owner, MidiStroke event, int panelId) {
        this.owner = owner;
        this.event = event;
        this.panelId = panelId;
    }

    public final void run() {
        int dataValue;
        dataValue = event.getData2();
        // Only a value strictly above center clicks play/pause; a value equal to center falls
        // through to the next-track toggle.
        if (dataValue > owner.mixer.jogwheelCenter) {
            PlayButton btn = owner.mixer
                .getSoundPlayerPanelByPlayerID(panelId).getPlayPauseButton();
            btn.doClick(0);
        } else {
            CueButton btn = owner.mixer
                .getSoundPlayerPanelByPlayerID(panelId).getNextTrackToggle();
            btn.doClick(0);
        }
    }
}
