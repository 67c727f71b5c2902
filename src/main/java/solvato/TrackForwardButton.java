/*
 * Loads the next track when clicked, passing no extra property listeners to loadNextTrack. Whether
 * the player was playing is captured before the load starts, then passed with the worker to a
 * TrackForwardListener that receives the worker's property changes. A null worker ends the click
 * with no listener attached.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.swingworker.SwingWorker;

public final class TrackForwardButton extends SoundPlayerButton {
    public TrackForwardButton(final SoundPlayer player) {
        super(player, "soundplayer,b_track_forward", "trackForward");
        this.initButton("dualsoundplayer,soundplayer,button", "tf");
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        final boolean play = this.player.isPlaying();
        final SwingWorker sw;
        if ((sw = this.player.loadNextTrack(new PropertyChangeListener[0])) == null) {
            return;
        }
        sw.addPropertyChangeListener(new TrackForwardListener(this, sw, play));
    }
}
