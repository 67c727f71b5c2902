/*
 * Starts or stops a backward-search timer for a player while its button is held: a press (data2
 * above 64) starts the timer if it is idle, and a release stops it if it is running. A playing
 * deck that is not ready uses searchBackwardTimers and any other deck uses
 * frameSearchBackwardTimers; both arrays are indexed by player minus one.
 */
package solvato;

final class SearchBackwardAction2 extends IndexedAction2 {

    private ConsoleActions owner;

    SearchBackwardAction2(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();

        SoundPlayer activePanel = owner.getSoundPlayerPanelByPlayerID(player);
        // With player -1, the deck index of the resolved panel replaces it before the arrays are
        // indexed.
        if (player == -1) {
            player = activePanel.getDeckIndex();
        }
        if (activePanel.isPlaying() && !activePanel.getDeck().isReady()) {
            if (data2 > 64) {
                if (!owner.searchBackwardTimers[player - 1].isRunning()) {
                    owner.searchBackwardTimers[player - 1].start();
                }
            } else if (owner.searchBackwardTimers[player - 1] != null && owner.searchBackwardTimers[player - 1].isRunning()) {
                owner.searchBackwardTimers[player - 1].stop();
            }
        } else { // frame search
            if (data2 > 64) {
                if (!owner.frameSearchBackwardTimers[player - 1].isRunning()) {
                    owner.frameSearchBackwardTimers[player - 1].start();
                }
            } else if (owner.frameSearchBackwardTimers[player - 1] != null && owner.frameSearchBackwardTimers[player - 1].isRunning()) {
                owner.frameSearchBackwardTimers[player - 1].stop();
            }
        }
    }

}
