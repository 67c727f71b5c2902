/*
 * Drives forward searching for a deck from a press/release control. A second data byte above 64
 * starts a repeating timer and lower values stop it. A deck that is playing while getDeck()
 * reports not ready uses the owner's searchForwardTimers, and otherwise its frame-search timers
 * are used. Timer arrays and the search speed live in the shared ConsoleActions.
 */
package solvato;

final class SearchForwardAction2 extends IndexedAction2 {

    private ConsoleActions owner;

    SearchForwardAction2(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        int data2 = stroke.getData2();

        SoundPlayer activePanel = owner.getSoundPlayerPanelByPlayerID(player);

        // A player of -1 is replaced by the resolved panel's deck index; players are 1-based, so
        // deck 1 uses array slot 0.
        if (player == -1) {
            player = activePanel.getDeckIndex();
        }
        if (activePanel.isPlaying() && !activePanel.getDeck().isReady()) {
            if (data2 > 64) {
                // Takes the absolute value of the shared speed, so -4 becomes 4 and the speed is
                // non-negative while searching forward.
                owner.frameSearchSpeed = Math.abs(owner.frameSearchSpeed);
                // Checking isRunning first leaves an already running timer untouched when press
                // messages repeat.
                if (owner.searchForwardTimers[player - 1] != null && !owner.searchForwardTimers[player - 1].isRunning()) {
                    owner.searchForwardTimers[player - 1].start();
                }
            } // timers could be null
            else if (owner.searchForwardTimers[player - 1] != null && owner.searchForwardTimers[player - 1].isRunning()) {
                owner.searchForwardTimers[player - 1].stop();
            }
        } else { // frame search
            if (data2 > 64) {
                if (!owner.frameSearchForwardTimers[player - 1].isRunning()) {
                    owner.frameSearchForwardTimers[player - 1].start();
                }
            } // timers could be null
            else if (owner.frameSearchForwardTimers[player - 1] != null && owner.frameSearchForwardTimers[player - 1].isRunning()) {
                owner.frameSearchForwardTimers[player - 1].stop();
            }
        }
    }

}
