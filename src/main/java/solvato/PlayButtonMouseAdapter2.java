/*
 * Handles right-button releases on the play button: the event is consumed, then a deck that is not
 * playing starts a rewind, and a playing deck is stopped through cueAndPlay without waiting. Other
 * buttons pass through unchanged.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PlayButtonMouseAdapter2 extends MouseAdapter {
    private PlayButton button;
    
    PlayButtonMouseAdapter2(final PlayButton button) {
        this.button = button;
    }
    
    @Override
    public final void mouseReleased(final MouseEvent arg0) {
        if (SwingUtilities.isRightMouseButton(arg0)) {
            arg0.consume();
            if (!this.button.getPlayer().isPlaying()) {
                this.button.startRewind();
            }
            else {
                this.button.stopPlayback();
            }
        }
    }
}
