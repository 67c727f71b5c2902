/*
 * Loads the previous track when clicked. Whether the player was playing is captured before the
 * load starts, then passed with the worker to a TrackBackwardListener that receives the worker's
 * property changes. When loadPreviousTrack returns null there is nothing to watch, so the click
 * ends there.
 */
package solvato;

import java.awt.event.ActionEvent;

import org.jdesktop.swingworker.SwingWorker;

public final class TrackBackwardButton extends SoundPlayerButton {
    public TrackBackwardButton(final SoundPlayer player) {
        super(player, "soundplayer,b_track_backward", "trackBackward");
        this.initButton("dualsoundplayer,soundplayer,button", "tb");
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        final boolean play = this.player.isPlaying();
        final SwingWorker sw;
        if ((sw = this.player.loadPreviousTrack()) == null) {
            return;
        }
        sw.addPropertyChangeListener(new TrackBackwardListener(this, sw, play));
    }
}
