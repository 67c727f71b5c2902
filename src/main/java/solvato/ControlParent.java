package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import model.PlayerNative;

/**
 * One channel of the audio engine: the deck that a SoundPlayer drives.
 * <p>
 * The channel keeps the state of the deck: the loaded file and its length, the play state,
 * the position (which advances with the clock while playing, scaled by the pitch), the cue
 * position, the loop range, pitch and bend, volume, mute, monitor, the EQ and effect settings
 * and the sound cards. The levels are derived from that state. The native engine that would
 * decode and output the sound is a stand-in (see {@link PlayerNative}); no sound is produced.
 */
public final class ControlParent {

    /** The length of one frame in ms (a CD frame, 1/75 s): the unit of the frame search. */
    private static final double FRAME_MS = 1000.0 / 75.0;
    /** Normal pitch: the pitch is the playback speed in percent. */
    private static final double NORMAL_PITCH = 100.0;

    private final int playerId;
    private final Logger logger = Logger.getLogger(getClass().getName());

    private File loadedFile;
    private long length;
    private boolean playing;
    private boolean cuePlaying;
    /** Position in ms, valid at {@link #lastUpdate}. */
    private double position;
    private long lastUpdate = System.nanoTime();
    private long cuePosition;
    private boolean seekMode;
    private int scratchSpeed;

    private long loopIn;
    private long loopOut;
    private boolean looping;

    private double pitch = NORMAL_PITCH;
    private int pitchMode;

    private double volume = 100.0;
    private boolean muted;
    private boolean monitor;
    private int gain = 100;
    private final int[] eq = new int[3];
    private final boolean[] eqKill = new boolean[3];
    private boolean flangerOn;
    private int flangerAmount;
    private boolean cutoffOn;
    private int cutoffAmount;
    private boolean resonanceOn;
    private int resonanceAmount;
    private boolean echoOn;
    private double[] echoParams = new double[4];
    private boolean echoPan;
    private boolean compressorOn;
    private float[] compressorParams = new float[6];

    /** The levels handed to the meters: [left, right]. */
    private final IntBuffer levels = ByteBuffer.allocateDirect(8).order(ByteOrder.nativeOrder()).asIntBuffer();

    private int mainSoundcard;
    private int monitorSoundcard;
    private int activeMainSoundcard;
    private int activeMonitorSoundcard;

    ControlParent(int playerId) {
        this.playerId = playerId;
    }

    // ------------------------- identity -------------------------
    public final int getPlayerId() {
        return playerId;
    }

    public final int getPlayerNumber() {
        return playerId;
    }

    public final int getNumber() {
        return playerId;
    }

    public final int getIndex() {
        return playerId;
    }

    public final int getId() {
        return playerId;
    }

    public final int getDeckNumber() {
        return playerId;
    }

    public final int getDeckIndex() {
        return playerId;
    }

    public final String getIdSuffix() {
        return String.valueOf(playerId);
    }

    public final String getVariantSuffix() {
        return String.valueOf(playerId);
    }

    @Override
    public final String toString() {
        return "Player " + playerId;
    }

    // ------------------------- loading -------------------------
    /**
     * Loads a file into the channel. The channel is paused at the start of the file.
     * @param path the file
     * @return 1 on success, 0 if the file cannot be read
     */
    public final synchronized long loadFile(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            logger.warning("Couldn't load file: " + path);
            return 0L;
        }
        long newLength = AudioDriver.readLength(path);
        if (newLength < 0) {
            return 0L;
        }
        loadedFile = file;
        length = newLength;
        playing = false;
        cuePlaying = false;
        seekMode = false;
        position = 0.0;
        lastUpdate = System.nanoTime();
        cuePosition = 0L;
        looping = false;
        loopIn = 0L;
        loopOut = length;
        return 1L;
    }

    public final synchronized void unload() {
        loadedFile = null;
        length = 0L;
        playing = false;
        cuePlaying = false;
        seekMode = false;
        position = 0.0;
        cuePosition = 0L;
        looping = false;
        loopIn = 0L;
        loopOut = 0L;
    }

    public final synchronized String getFilePath() {
        return loadedFile == null ? null : loadedFile.getPath();
    }

    public final synchronized Object getLoadedFile() {
        return loadedFile;
    }

    public final synchronized Object getSource() {
        return loadedFile;
    }

    public final synchronized boolean isEmpty() {
        return loadedFile == null;
    }

    /** The engine detects no tempo of the loaded file; 0 means unknown. */
    public final float getStartPosition() {
        return 0.0f;
    }

    // ------------------------- transport -------------------------
    public final synchronized boolean isPlaying() {
        advance();
        return playing;
    }

    public final boolean isActive() {
        return isPlaying();
    }

    public final synchronized boolean isSpinning() {
        return isPlaying();
    }

    public final synchronized boolean isPaused() {
        advance();
        return loadedFile != null && !playing;
    }

    public final synchronized boolean isStopped() {
        return loadedFile == null;
    }

    public final synchronized void setPaused(boolean pause) {
        if (pause) {
            pause();
        } else {
            resume();
        }
    }

    public final synchronized void pause() {
        advance();
        playing = false;
        cuePlaying = false;
    }

    public final synchronized void resume() {
        advance();
        if (loadedFile != null) {
            if (position >= length) {
                position = 0.0;
            }
            playing = true;
            seekMode = false;
        }
    }

    /**
     * Starts playback at the current position.
     * @param fromCue true if the playback is a cue play (it ends with {@link #stopCue()})
     */
    public final synchronized void startPlayback(boolean fromCue) {
        resume();
        cuePlaying = playing && fromCue;
    }

    /** Ends cue play and frame search: the channel plays or pauses normally. */
    public final synchronized void reset() {
        advance();
        cuePlaying = false;
        seekMode = false;
    }

    public final synchronized long getPosition() {
        advance();
        return (long) position;
    }

    public final long getElapsedTime() {
        return getPosition();
    }

    public final synchronized void setPosition(long ms) {
        advance();
        position = ms;
        clamp();
    }

    /**
     * Moves to a position given in percent of the length.
     * @param percent 0..100
     */
    public final synchronized void setPosition(float percent) {
        advance();
        position = length * (double) percent / 100.0;
        clamp();
    }

    public final void seek(long ms) {
        setPosition(ms);
    }

    /**
     * Moves the position by the given time.
     * @param seconds forward if positive, backward if negative
     */
    public final synchronized void movePosition(int seconds) {
        advance();
        position += seconds * 1000.0;
        clamp();
    }

    public final synchronized long getLength() {
        return length;
    }

    public final long getDuration() {
        return getLength();
    }

    public final long getTotalTime() {
        return getLength();
    }

    /** The length in ms, used to turn positions into fractions. */
    public final synchronized double getScale() {
        return length;
    }

    // ------------------------- cue -------------------------
    public final synchronized void setCuePosition(long ms) {
        cuePosition = ms;
    }

    public final synchronized long getCuePosition() {
        return cuePosition;
    }

    public final synchronized boolean isCuePlaying() {
        advance();
        return cuePlaying;
    }

    public final boolean isCueing() {
        return isCuePlaying();
    }

    public final synchronized void stopCue() {
        cuePlaying = false;
    }

    // ------------------------- loop -------------------------
    public final synchronized long getLoopIn() {
        return loopIn;
    }

    public final synchronized void setLoopIn(long ms) {
        advance();
        loopIn = ms;
    }

    public final synchronized long getLoopOut() {
        return loopOut;
    }

    public final synchronized void setLoopOut(long ms) {
        advance();
        loopOut = ms;
    }

    public final long getLoopStart() {
        return getLoopIn();
    }

    public final long getLoopEnd() {
        return getLoopOut();
    }

    /**
     * Switches the loop between the loop in and loop out points on or off.
     * @param on loop on
     * @param jumpToLoopIn if true, the position moves to the loop in point
     */
    public final synchronized void setLooping(boolean on, boolean jumpToLoopIn) {
        advance();
        looping = on;
        if (on && jumpToLoopIn) {
            position = loopIn;
        }
    }

    public final synchronized boolean isLooping() {
        return looping;
    }

    public final synchronized void disableLoop() {
        advance();
        looping = false;
    }

    public final synchronized void clearLoopPoints() {
        loopIn = 0L;
        loopOut = length;
    }

    // ------------------------- pitch -------------------------
    /**
     * Sets the pitch, the playback speed in percent (100 is normal speed).
     * @param speedPercent the pitch
     */
    public final synchronized void setPitch(double speedPercent) {
        advance();
        pitch = Math.max(0.0, speedPercent);
    }

    public final synchronized double getPitch() {
        return pitch;
    }

    public final void setPitchDirect(double speedPercent) {
        setPitch(speedPercent);
    }

    public final void setPitchAbsolute(double speedPercent) {
        setPitch(speedPercent);
    }

    public final void setPlaybackSpeed(double speedPercent) {
        setPitch(speedPercent);
    }

    public final void setSpeed(double speedPercent) {
        setPitch(speedPercent);
    }

    public final void nudgePitch(double speedPercent) {
        setPitch(speedPercent);
    }

    public final void nudgePitchRelative(double speedPercent) {
        setPitch(speedPercent);
    }

    /** Raises the pitch by the given amount (percent). */
    public final synchronized void bendPitchUp(double amount) {
        setPitch(pitch + amount);
    }

    /** Lowers the pitch by the given amount (percent). */
    public final synchronized void bendPitchDown(double amount) {
        setPitch(pitch - amount);
    }

    /** Frame search backward: the name deck 1's frame search backward timer calls (the twin of triggerPrimary). */
    public final void setPitchRelative(boolean far) {
        searchBackward(far);
    }

    /**
     * Sets the pitch mode.
     * @param mode 0 = pitch (speed and key change together), 1 = tempo (the key is kept)
     */
    public final synchronized void setPitchMode(int mode) {
        pitchMode = mode;
    }

    public final synchronized int getPitchMode() {
        return pitchMode;
    }

    public final int getMode() {
        return getPitchMode();
    }

    // ------------------------- search -------------------------
    /**
     * Frame search: moves the position forward.
     * @param far true to move by the frame search length of the preferences, false by one frame
     */
    public final synchronized void searchForward(boolean far) {
        advance();
        position += frameStep(far);
        clamp();
    }

    /**
     * Frame search: moves the position backward.
     * @param far true to move by the frame search length of the preferences, false by one frame
     */
    public final synchronized void searchBackward(boolean far) {
        advance();
        position -= frameStep(far);
        clamp();
    }

    private static double frameStep(boolean far) {
        return (far ? SystemPreferences.getInstance().getFrameSearchLength() : 1) * FRAME_MS;
    }

    /** Frame search forward, as the controllers' frame search timers call it. */
    public final void triggerSecondary(boolean far) {
        searchForward(far);
    }

    /** Frame search backward, as the controllers' frame search timers call it. */
    public final void triggerPrimary(boolean far) {
        searchBackward(far);
    }

    /** Switches the frame search mode on or off; playback switches it off. */
    public final synchronized void setSeekMode(boolean on) {
        seekMode = on;
    }

    public final synchronized boolean isSeeking() {
        return seekMode;
    }

    public final boolean isSearching() {
        return isSeeking();
    }

    public final boolean isSearchMode() {
        return isSeeking();
    }

    public final boolean isFrameSearchMode() {
        return isSeeking();
    }

    public final boolean isScratching() {
        return isSeeking();
    }

    public final boolean isReady() {
        return isSeeking();
    }

    public final boolean isLocked() {
        return isSeeking();
    }

    public final synchronized void setScratchSpeed(int speed) {
        scratchSpeed = speed;
    }

    // ------------------------- mixer strip -------------------------
    public final synchronized void setVolume(int level) {
        volume = level;
    }

    public final synchronized void setVolume(double level) {
        volume = level;
    }

    public final synchronized double getVolume() {
        return volume;
    }

    public final synchronized void setMuted(boolean mute) {
        muted = mute;
    }

    public final synchronized void setMonitor(boolean on) {
        monitor = on;
    }

    public final synchronized void setGain(int percent) {
        gain = percent;
    }

    /**
     * Sets one EQ band.
     * @param band 0 = low, 1 = mid, 2 = high
     * @param value the band level
     */
    public final synchronized void setEq(int band, int value) {
        eq[band] = value;
    }

    public final synchronized void setEqKill(int band, boolean kill) {
        eqKill[band] = kill;
    }

    public final synchronized void setFlanger(boolean on, int amount) {
        flangerOn = on;
        flangerAmount = amount;
    }

    public final synchronized void setCutoff(boolean on, int amount) {
        cutoffOn = on;
        cutoffAmount = amount;
    }

    public final synchronized void setResonance(boolean on, int amount) {
        resonanceOn = on;
        resonanceAmount = amount;
    }

    public final synchronized void setEchoParams(boolean on, double mix, double level, double delay,
            double feedback, boolean pan) {
        echoOn = on;
        echoParams = new double[]{mix, level, delay, feedback};
        echoPan = pan;
    }

    public final synchronized void setCompressorParams(boolean on, float p1, float p2, float p3, float p4,
            float p5, float p6) {
        compressorOn = on;
        compressorParams = new float[]{p1, p2, p3, p4, p5, p6};
    }

    // the mixer strip's state, read by the knobs that change one part of an effect
    public final synchronized boolean isMuted() {
        return muted;
    }

    public final synchronized boolean isFlangerOn() {
        return flangerOn;
    }

    public final synchronized boolean isCutoffOn() {
        return cutoffOn;
    }

    public final synchronized boolean isResonanceOn() {
        return resonanceOn;
    }

    /**
     * The output levels of the channel, derived from its state: nothing while it does not
     * play or is muted or all EQ bands are killed, else the volume scaled by the gain.
     * @return [left, right], 0..100
     */
    public final synchronized IntBuffer getLevels() {
        advance();
        int level = 0;
        boolean silent = eqKill[0] && eqKill[1] && eqKill[2];
        if (playing && !muted && !silent) {
            level = (int) Math.max(0L, Math.min(100L, Math.round(volume * gain / 100.0)));
        }
        levels.put(0, level);
        levels.put(1, level);
        return levels;
    }

    // ------------------------- sound cards -------------------------
    public final String[] getSoundcardNames() {
        return PlayerNative.GetSoundcards().split("\n");
    }

    public final synchronized void setMainSoundcard(int index) {
        mainSoundcard = index;
    }

    public final synchronized void setMonitorSoundcard(int index) {
        monitorSoundcard = index;
    }

    /** Routes the channel to the chosen main and monitor sound cards. */
    public final synchronized void applySoundcards() {
        activeMainSoundcard = mainSoundcard;
        activeMonitorSoundcard = monitorSoundcard;
    }

    // ------------------------- MIDI controller displays -------------------------
    /** The channel has no time display of its own; the controllers' displays are driven by their owners. */
    public final void clearTimeDisplay() {
    }

    public final void showCurrentTime() {
    }

    public final void refreshTimeDisplay() {
    }

    public final void showTrackTimeFallback() {
    }

    // ------------------------- the clock -------------------------
    /** The speed at which the position moves now, relative to real time. */
    private double currentRate() {
        if (loadedFile == null) {
            return 0.0;
        }
        return playing ? pitch / NORMAL_PITCH : 0.0;
    }

    /** Moves the position on by the time passed since the last update. */
    private void advance() {
        long now = System.nanoTime();
        double rate = currentRate();
        if (rate != 0.0) {
            double before = position;
            position += (now - lastUpdate) / 1000000.0 * rate;
            if (looping && loopOut > loopIn && rate > 0.0 && before < loopOut && position >= loopOut) {
                position = loopIn + (position - loopIn) % (loopOut - loopIn);
            }
            clamp();
        }
        lastUpdate = now;
    }

    /** Keeps the position inside the file; playback ends at the end of the file. */
    private void clamp() {
        if (position < 0.0) {
            position = 0.0;
        }
        if (position >= length) {
            position = length;
            playing = false;
            cuePlaying = false;
        }
    }
}
