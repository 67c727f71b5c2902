/*
 * Finds a track's silent lead-in and tail on a thread of its own, started by LoadTrackTask, and
 * stores both positions on the track. When a start is found, it moves the player display and the
 * deck there, then fires player event 12 through the dispatcher.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.nio.IntBuffer;

final class SilenceDetectRunnable implements Runnable {
    private LoadTrackTask task;
    
    SilenceDetectRunnable(final LoadTrackTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        final double threshold = SystemPreferences.getInstance().audio_getSilenceDetectionThreshold();
        IntBuffer silence_demo;
        // An end of -1 from detection is replaced by the track length, so the stored end is always
        // a position.
        if ((silence_demo = FeatureFlags.detectSilence(this.task.track.getPath(), threshold)).get(1) == -1) {
            silence_demo.put(1, (int)this.task.track.getLength());
        }
        this.task.track.setSilenceStart(silence_demo.get(0));
        this.task.track.setSilenceEnd(silence_demo.get(1));
        // A negative start leaves the playback position where the load put it.
        if (silence_demo.get(0) >= 0) {
            this.task.player.setPositionAndRefresh(this.task.track.getSilenceStartPosition());
            this.task.player.getDeck().setPosition(this.task.track.getSilenceStartPosition());
        }
        final PlayerEvent pe = new PlayerEvent(this.task.player, 12);
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(pe);
    }
}
