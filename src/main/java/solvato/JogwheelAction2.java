/*
 * Routes a jogwheel event by the owner's console mode. In mode 0 it bends pitch while a playing
 * deck is not ready and otherwise calls scrollTrack; mode 1 scrolls the file archive, mode 2
 * scrolls the playlist, and other modes do nothing.
 */
package solvato;

final class JogwheelAction2 extends IndexedAction2 {

    private ConsoleActions owner;

    JogwheelAction2(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {
        if (owner.consoleMode == 0) {

            // if track playing and not ready
            if (owner.getActivePanel().isPlaying() && !owner.getActivePanel().getDeck().isReady()) {
                owner.jogwheelForPitching(player, stroke);
            } else {
                owner.scrollTrack(stroke.message.getData2());
            }
        } // file archive mode
        else if (owner.consoleMode == 1) {
            owner.jogwheelForFAMode(player, stroke);
        } // playlist mode
        else if (owner.consoleMode == 2) {
            owner.jogwheelForPlaylistMode(player, stroke);
        }
    }
}
