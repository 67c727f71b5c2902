/*
 * Play/pause button for one deck, with a state field that stopWithState sets to 0, stopFromRemote
 * to 1 and pausePlayback to 2. updateUI replays the method that matches the current state, so the
 * look survives a UI change. In displayMode 1 the appearance goes through the cue point
 * controller; in other modes a paused button blinks its rollover every 400 ms. The package-visible
 * playing flag is shared with CueTask, which runs while the flag is true.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.Timer;

public final class PlayButton extends SoundPlayerButton {
    private CueButton playbackController;
    private int state;
    boolean playing;
    private CuePointController cuePointController;
    private Thread rewindThread;
    private Thread playThread;
    private Timer blinkTimer;
    
    public PlayButton(final SoundPlayer player) {
        super(player, "soundplayer,b_play1", "play");
        this.state = 0;
        this.playing = false;
        // With a null player, cuePointController stays null.
        if (player != null) {
            this.cuePointController = player.getCuePointController();
        }
        this.addMouseListener(new PlayButtonMouseAdapter2(this));
        this.initButton("dualsoundplayer,soundplayer,togglebutton", "play");
        this.setSelectedIcon(this.getPressedIcon());
    }
    
    public final void startRewind() {
        this.playing = false;
        // Clearing playing also ends a CueTask ramp that is still running, before RewindTask
        // starts on its own thread.
        if (!this.playing) {
            (this.rewindThread = new Thread(new RewindTask(this))).start();
        }
    }
    
    public final void stopPlayback() {
        this.cueAndPlay(false);
    }
    
    /**
     * Looked up from the player on first use and cached afterwards.
     */
    private CueButton getPlaybackController() {
        if (this.playbackController == null) {
            this.playbackController = this.player.getNextTrackToggle();
        }
        return this.playbackController;
    }
    
    @Override
    public final int getState() {
        return this.state;
    }
    
    public final void cueAndPlay(final boolean wait) {
        // Starts a pitch ramp only when none is running and the player is playing.
        if (!this.playing && this.player.isPlaying()) {
            (this.playThread = new Thread(new CueTask(this))).start();
            // With wait true the caller blocks until the ramp ends, for up to about 2 s;
            // stopPlayback passes false.
            if (wait) {
                try {
                    this.playThread.join();
                }
                catch (InterruptedException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                }
            }
        }
    }
    
    public final SoundPlayer getPlayer() {
        return this.player;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        this.togglePlayPause();
    }
    
    public final void togglePlayPause() {
        // Without a current track a click does nothing.
        if (this.player.getCurrentTrack() == null) {
            return;
        }
        // The order of the checks matters: cue playback is stopped first, then normal playback
        // pauses, then a pause past position 0 resumes, and anything else starts playback.
        if (this.playerData.isCuePlaying()) {
            this.playerData.stopCue();
            this.playerData.reset();
            this.stopFromRemote();
        }
        else if (this.playerData.isPlaying()) {
            this.player.setPaused(true);
            this.pausePlayback();
        }
        else if (this.playerData.isPaused() && this.playerData.getPosition() > 0L) {
            this.player.setPaused(false);
            this.stopFromRemote();
        }
        else {
            this.player.togglePlayback();
            this.stopFromRemote();
        }
    }
    
    public final void pausePlayback() {
        this.player.setStopEnabled(true);
        this.getPlaybackController().deactivate();
        if (super.displayMode == 1) {
            this.state = 2;
            this.getPlaybackController().deactivate();
            this.cuePointController.activate();
            this.setIconState(3);
        }
        else {
            // The timer is created once, on the first pause; an initial delay of 0 makes the first
            // rollover flip immediate.
            if (this.blinkTimer == null) {
                this.blinkTimer = new Timer(400, new RolloverBlinker(this));
                this.blinkTimer.setInitialDelay(0);
            }
            this.setRolloverEnabled(true);
            this.setSelected(false);
            if (!this.blinkTimer.isRunning()) {
                this.blinkTimer.start();
            }
            this.state = 2;
            this.setIconState(3);
        }
    }
    
    final void stopFromRemote() {
        this.player.setStopEnabled(true);
        if (super.displayMode == 1) {
            this.state = 1;
            this.getPlaybackController().deactivate();
            this.cuePointController.resume();
            this.setIconState(1);
        }
        else {
            this.getPlaybackController().deactivate();
            // blinkTimer is still null if this button has never paused.
            if (this.blinkTimer != null) {
                this.blinkTimer.stop();
            }
            this.setRolloverEnabled(false);
            this.setSelected(true);
            this.state = 1;
        }
        this.setIconState(1);
    }
    
    public final void stopWithState() {
        if (super.displayMode == 1) {
            this.state = 0;
            this.cuePointController.deactivate();
            this.setIconState(2);
        }
        else {
            if (this.blinkTimer != null) {
                this.blinkTimer.stop();
            }
            this.setRolloverEnabled(true);
            this.setSelected(false);
            this.state = 0;
            // Id 505 is MouseEvent.MOUSE_EXITED; this synthetic exit clears any rollover that the
            // blink timer left on.
            this.processMouseEvent(new MouseEvent(this, 505, System.currentTimeMillis(), 0, 1, 1, 0, false));
        }
        this.setIconState(2);
    }
    
    @Override
    public final void updateUI() {
        super.updateUI();
        if (this.state == 1) {
            this.stopFromRemote();
        }
        else if (this.state == 0) {
            this.stopWithState();
        }
        else if (this.state == 2) {
            this.pausePlayback();
        }
    }
    
    public final void stopFromRemoteWithFlag(final boolean nextTrackOnPlay) {
        // playerData pauses first, then the button takes on its paused look; nextTrackOnPlay is
        // not read.
        this.playerData.pause();
        this.pausePlayback();
    }
    
    /** Starts the deck unless it plays (MIDI play button). */
    public final void play() {
        if (!this.player.isPlaying()) {
            this.togglePlayPause();
        }
    }

    /** Pauses the deck while it plays (MIDI play button). */
    public final void pause() {
        if (this.player.isPlaying()) {
            this.togglePlayPause();
        }
    }

    /** Lets the deck go after a break (MIDI): it pauses. */
    public final void release() {
        this.pause();
    }

    /**
     * StopTask2 resets playerData on another thread while the button switches to its playing look
     * at once, without waiting for that reset.
     */
    public final void resumePlayback() {
        final Thread t;
        (t = new Thread(new StopTask2(this))).start();
        this.stopFromRemote();
    }
}
