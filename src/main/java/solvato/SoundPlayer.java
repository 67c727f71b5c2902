package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;
import org.jdom.Element;

/**
 * The <code>SoundPlayer</code> is the panel of one deck of the dual sound player.
 * <ul>This class deals with the following items:
 * <li>Playback
 * <li>Current track details
 * <li>Fetches data from the deck (time, pitch, progress)
 * <li>Creates the PlaylistPanel
 * <li>Manages activation of playback buttons
 * <li>Updates the LED display
 * </ul>
 *
 */
public final class SoundPlayer extends DeckPanel {

    /** The dual player controller. */
    public PlayerManager playerPair;
    /** The deck which is being used by this SoundPlayer. */
    public ControlParent deck;
    /** The playlist panel of this player. */
    public PlaylistPanel playlistPanel;
    private SyncBpmButton playlistHeader;
    /** Play Button */
    private PlayButton playPauseButton;
    /** Continue to next track button. */
    CueButton nextTrackToggle;
    private ReverseCheckBox flipButton;
    private FrameSearchForwardButton pitchSlider;
    private FrameSearchBackwardButton gainSlider;
    /** Loop In button. */
    private LoopInButton cue1Button;
    /** Loop Out button. */
    private LoopOutButton cue2Button;
    private TrackForwardButton scrollBar;
    private TrackBackwardButton levelMeter;
    /** Progress bar which displays elapsed track time. */
    private BarSearchSlider progressBar;
    private PitchBendDownButton pitchDisplay;
    private PitchBendUpButton tempoDisplay;
    private PitchDownButton tempoField;
    private PitchUpButton keyLock;
    private PitchResetButton beatIndicator;
    public PitchModeButton waveformPanel;
    private ValueModel fader;
    private TempoSlider tempoSlider;
    private KeyControl keyControl;
    private CueStartButton beatSyncButton;
    /** Loop a Range in the track. */
    LoopButton skipButton;
    /** The LED display screen. */
    private LcdScreen timeDisplay;
    /** The timer that periodically updates the display and checks for the end of the track. */
    private Timer playbackTimer;
    /**
     * Two-step flag for finishStop. Its first call while paused sets it, and playPause and
     * setPaused clear it, so a second stop in a row cues to 0.
     */
    private boolean wasPlaying = false;
    /** The configuration. */
    SystemPreferences preferences;
    /** The currently loaded track. */
    public TrackEntry currentTrack;
    private BarSearchPanel colorBar;
    /** Displays the levels of this player. */
    private LevelsPanel overviewDisplay;
    /** If this is turned on, the time display flashes when a track is about to finish. */
    private boolean showProgressWarning = FeatureFlags.isEnabled(10);
    /** If set, the next track is loaded and started when a track has finished. */
    boolean autoLoadNext;
    private DemoButton skipNextButton;
    private DemoButton rewindButton;
    private DemoButton ejectButton;
    /** Play just one track button. */
    ParameterizedControl singleTracksButton;
    private boolean playbackEnabled = true;
    /** The skin manager finds skins for this application element. */
    private SkinManager skinManager;
    private Logger logger;
    ComponentState commandQueue;
    /** The most recently started load task. */
    private SwingWorker loadWorker = null;
    /** The cue state shown by the play button in its second display mode. */
    private CuePointController cuePointController = new CuePointController();
    /** True while the crossfader is on this player's side. */
    private boolean active = false;

    /**
     * Instantiates a new SoundPlayer and populates it with buttons etc.
     * @param m the dual player controller
     * @param listenerModel the deck of this player
     */
    public SoundPlayer(PlayerManager m, ControlParent listenerModel) {
        super();
        FeatureFlags.isEnabled(20);
        playerPair = m;
        deck = listenerModel;
        logger = Logger.getLogger(getClass().getName());
        skinManager = SkinManager.getInstance();
        preferences = SystemPreferences.getInstance();
        setName("SoundPlayer " + listenerModel.getPlayerId());
        commandQueue = new ComponentState(SoundPlayer.this);
        commandQueue.updateValues(new ValueFlag[]{new ValueFlag(1, true)});
        setLayout(null);
        setOpaque(false);
        setFocusable(false);
        int delay = 10; // milliseconds
        // Every 10 ms tick refreshes the display and runs the end-of-track check in
        // SongEndHandler.
        playbackTimer = new Timer(delay, new SongEndHandler(SoundPlayer.this));

        // Setup timer:
        playbackTimer.setCoalesce(true);
        // Coalescing merges ticks that pile up while the event thread is busy. A zero initial
        // delay fires the first tick as soon as the timer starts.
        playbackTimer.setInitialDelay(0);

        playlistPanel = new PlaylistPanel(SoundPlayer.this);
        // The UM25 doesn't add the playlist panel to the player.
        if (!SystemPreferences.getInstance().isUM25()) {
            add(playlistPanel);
        }

        timeDisplay = new LcdScreen(SoundPlayer.this);
        add(timeDisplay);

        tempoSlider = new TempoSlider(SoundPlayer.this);
        add(tempoSlider);

        keyControl = new KeyControl(SoundPlayer.this);
        add(keyControl);

        // ------------------- Play button
        playPauseButton = new PlayButton(SoundPlayer.this);
        add(playPauseButton);

        // ------------------- Continue to next track button
        nextTrackToggle = new CueButton(SoundPlayer.this);
        // Starts selected, so isNextTrackEnabled returns true until the button is toggled.
        nextTrackToggle.setSelected(true);
        add(nextTrackToggle);

        flipButton = new ReverseCheckBox(SoundPlayer.this);

        beatSyncButton = new CueStartButton(SoundPlayer.this);
        add(beatSyncButton);

        pitchSlider = new FrameSearchForwardButton(SoundPlayer.this);
        add(pitchSlider);

        gainSlider = new FrameSearchBackwardButton(SoundPlayer.this);
        add(gainSlider);

        scrollBar = new TrackForwardButton(SoundPlayer.this);
        add(scrollBar);

        levelMeter = new TrackBackwardButton(SoundPlayer.this);
        add(levelMeter);

        pitchDisplay = new PitchBendDownButton(SoundPlayer.this);
        add(pitchDisplay);

        tempoDisplay = new PitchBendUpButton(SoundPlayer.this);
        add(tempoDisplay);

        tempoField = new PitchDownButton(SoundPlayer.this);
        add(tempoField);

        keyLock = new PitchUpButton(SoundPlayer.this);
        add(keyLock);

        beatIndicator = new PitchResetButton(SoundPlayer.this);
        add(beatIndicator);

        waveformPanel = new PitchModeButton(SoundPlayer.this);
        // Always constructed, even when not added, so getWaveformPanel and restoreLastTrack never
        // meet null.
        if (FeatureFlags.isEnabled(17) && FeatureFlags.isEnabled(16)) {
            add(waveformPanel);
        }

        fader = new ValueModel(SoundPlayer.this);
        add(fader);

        if (FeatureFlags.isEnabled(10)) {
            add(new DeckStatusPanel(deck));
        }

        // ------------------- Loop In / Loop Out
        cue1Button = new LoopInButton(SoundPlayer.this);
        // The loop buttons are created in both branches, so setLoopRange and the getters can use
        // them even when hidden and not added.
        if (FeatureFlags.isEnabled(0)) {
            cue1Button.setVisible(true);
            add(cue1Button);
        } else {
            cue1Button.setVisible(false);
        }

        cue2Button = new LoopOutButton(SoundPlayer.this);
        if (FeatureFlags.isEnabled(0)) {
            cue2Button.setVisible(true);
            add(cue2Button);
        } else {
            cue2Button.setVisible(false);
        }

        skipButton = new LoopButton(SoundPlayer.this);
        add(skipButton);

        playlistHeader = new SyncBpmButton(SoundPlayer.this);
        if (FeatureFlags.isEnabled(10)) {
            add(playlistHeader);
        }

        // ------------------- Color bar
        colorBar = new BarSearchPanel(SoundPlayer.this);
        // The progress bar is the color bar's own search bar, not a separate component.
        // updateDisplay moves it.
        progressBar = colorBar.searchBar;
        add(colorBar);

        // ------------------- Playlist buttons
        rewindButton = new AddFileButton(playlistPanel);
        rewindButton.setFocusable(false);
        add(rewindButton);

        skipNextButton = new AddDirButton(playlistPanel);
        skipNextButton.setFocusable(false);
        add(skipNextButton);

        ejectButton = new AddCdButton(playlistPanel);
        ejectButton.setFocusable(false);
        // Left out only on macOS with an arch index of 0. It is still created and configured.
        if (!OS.isMacintosh() || SystemInfo.getArchIndex() != 0) {
            add(ejectButton);
        }

        // Play Single Tracks button:
        singleTracksButton = new TracksModeCheckBox(SoundPlayer.this, SoundPlayer.this, "soundplayer,playlist,b_single_tracks", "single_tracks");
        // Added only when flag 6 is off. It stays non-null and unfocusable either way.
        if (!FeatureFlags.isEnabled(6)) {
            singleTracksButton.setSkinKey("dualsoundplayer/soundplayer/togglebutton[@id='single_tracks']");
            add(singleTracksButton);
        }
        singleTracksButton.setFocusable(false);
        // load skin background etc.
        loadSkin();
    }

    public final ComponentState getCommandQueue() {
        return commandQueue;
    }

    /**
     * Called on every timer tick. It refreshes levels, LCD texts and the progress bar, and returns
     * true once a loaded track's position reaches its duration.
     */
    public final boolean updateDisplay(boolean refresh) {
        boolean playbackFinished = false;
        // Resolved once and cached. Player id 1 uses the left deck's header panel; any other id
        // uses the mixer panel's channel button.
        if (overviewDisplay == null) {
            if (deck.getPlayerId() == 1) {
                overviewDisplay = MixerRoot.getInstance().leftDeck.headerPanel;
            } else {
                overviewDisplay = MixerRoot.getInstance().mixerPanel.channelButton;
            }
        }
        // Levels are pushed on every non-refresh call, and on refresh calls only while the root
        // window is showing.
        if (!refresh || MixerRoot.getInstance().isShowing()) {
            // Update our LEVELS display
            overviewDisplay.setLevels(deck.getLevels());
        }
        // Get the current playable position from the deck:
        long posLong = deck.getPosition();
        // Set LCD display to current time:
        String timeRemaining = "";
        String timeElapsed = "";
        long remainingMillis = -1;
        long totalMillis = -1;
        long elapsedMillis = posLong;
        if (currentTrack != null) {
            // Deck length drives the progress percentage. remainingMillis holds the track's full
            // duration, not a remaining time, and is the limit for both the warning and the end
            // check.
            totalMillis = deck.getLength();
            remainingMillis = currentTrack.getDuration();
        }
        long totalLength = -1;
        if (currentTrack != null) {
            totalLength = currentTrack.getDuration();
        }
        // Remaining time is clamped at 0 for display only. Example: duration 200000 and position
        // 75430 give 124570 ms, shown as - 02:04:57. The last field is hundredths of a second, and
        // minutes are not wrapped at 60.
        long durMs = totalLength - elapsedMillis;
        if (durMs < 0) {
            durMs = 0;
        }
        // Remaining time. Format: - 00:00:00
        timeRemaining = String.format("- %02d:%02d:%02d",
                durMs / 1000 / 60,
                durMs / 1000 % 60,
                durMs / 10 % 100);
        // Elapsed time. Format: 00:00:00
        timeElapsed = String.format(" %02d:%02d:%02d",
                posLong / 1000 / 60,
                posLong / 1000 % 60,
                posLong / 10 % 100);
        // set display text:
        timeDisplay.setRemainingText(timeRemaining);
        timeDisplay.setElapsedText(timeElapsed);
        // A bpm of exactly 0.0 passes the deck's start position to the display. Any other track,
        // or no track, turns remaining mode off.
        if (currentTrack != null && currentTrack.getBpm() == 0.0) {
            double startPos = deck.getStartPosition();
            timeDisplay.setPlaybackPosition(startPos);
        } else {
            timeDisplay.setRemainingMode(false);
        }
        timeDisplay.repaint();
        double positionPercent = 0;
        // Stays 0 when the deck length is 0 or unknown, which avoids a division by zero. Example:
        // 30000 of 120000 ms gives 25.0.
        if (totalMillis > 0) {
            positionPercent = posLong * 100.0 / (double) totalMillis;
        }
        progressBar.setPosition(positionPercent);
        // Flash the time display when the track is about to end:
        if (showProgressWarning && preferences.isSoundPlayerSongFinishWarningEnabled()) {
            // Example: a 10 s warning, duration 180000 and position 171000 leave 9000 ms, below
            // 10000, so the display blinks. With no track, remainingMillis is -1, so the
            // difference is negative and below any non-negative threshold.
            long remainingPlayingTime = remainingMillis - posLong;
            if (remainingPlayingTime < (preferences.getSoundPlayerSongFinishWarningTime() * 1000)) {
                if (!timeDisplay.isBlinking()) {
                    timeDisplay.startBlinking();
                }
            } else {
                if (timeDisplay.isBlinking()) {
                    timeDisplay.stopBlinking();
                }
            }
        }
        // Fires the song-end event and returns true on every tick past the end, not just the first
        // one.
        if (currentTrack != null && posLong >= remainingMillis) {
            // Fire song end event:
            PlayerEvent playerEvent = new PlayerEvent(SoundPlayer.this, 10);
            PlayerStateDispatcher.getInstance().firePlayerStateChanged(playerEvent);
            playbackFinished = true;
        }
        return playbackFinished;
        // End of updateDisplay
    }

    @Override
    public final int getDeckIndex() {
        return deck.getPlayerId();
    }

    /**
     * Chooses the next track from the playlist,
     * depending on configuration settings.
     * @param searchForward
     * @param fromRow
     * @return the chosen track or null
     */
    public final TrackEntry chooseNextTrack(boolean searchForward, boolean fromRow) {
        TrackEntry track = null;
        //	If in wait list mode don't consider the playlist.
        if (!preferences.isWaitListMode() || !SystemPreferences.getInstance().isUM25()) {
            // Both arguments are ignored in this branch. Row 1 is picked when the current index is
            // 0, otherwise row 0.
            if (preferences.isRemovePlayedFiles()) {
                int startIndex = playlistPanel.getTable().getCurrentIndex();
                if (startIndex == 0) {
                    track = playlistPanel.getTable().getItemAt(1);
                } else {
                    track = playlistPanel.getTable().getItemAt(0);
                }
            } else {
                track = playlistPanel.getTable().findNextTrack(searchForward, fromRow);
            }
        }
        return track;
    }

    public final TrackEntry getCurrentTrack() {
        return currentTrack;
    }

    public final void requestPlayback(boolean playWhenReady) {
        playPause(playWhenReady, false);
    }

    /**
     * track may be null, as SongEndHandler can pass. Each call starts a new worker; an earlier one
     * is not cancelled, and loadWorker keeps only the latest.
     */
    public final SwingWorker loadTrack(TrackEntry track, PropertyChangeListener... finishListener) {
        // setup background work of loading a track
        loadWorker = new LoadTrackTask(this, track);
        // Listeners are attached before execute, so none can miss the worker's state changes. An
        // explicit null array adds none.
        if (finishListener != null) {
            for (PropertyChangeListener listener : finishListener) {
                loadWorker.addPropertyChangeListener(listener);
            }
        }
        // schedule the loading task!
        loadWorker.execute();
        return loadWorker;
    }

    public final void clearTrack() {
        // Unloads the deck before dropping the reference, then notifies listeners of the cleared
        // state.
        deck.unload();
        currentTrack = null;
        this.timeDisplay.setCurrentItem(null);
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(new PlayerEvent(SoundPlayer.this, 14));
    }

    public final boolean isPlaying() {
        return deck.isPlaying();
    }

    public final void stop() {
        finishStop(false);
    }

    public final void setCurrentTrack(TrackEntry track) {
        currentTrack = track;
    }

    /** Sets whether the next track is loaded and started when a track has finished.
     * @param follow If TRUE, autoload the next track.
     */
    public final void setAutoLoadNext(boolean follow) {
        autoLoadNext = follow;
    }

    /**
     * Load the current skin image and set location and size.
     */
    private void loadSkin() {
        // Skin attributes are keyed by player id, e.g. img2, x2 and y2 for player 2. In this
        // branch, a missing element or attribute is logged and the location is left unset.
        if (!preferences.isUM25()) {
            // -- load this GUI object's background image --
            if (skinManager != null) {
                logger.info("Create SoundPlayer Skin...");
                SkinPanelUI skin = new SkinPanelUI();
                try {
                    Element root = skinManager.getElement("dualsoundplayer/soundplayer");
                    skin.setBackgroundUrl(skinManager.resolveUrl(
                            root.getChild("background").getAttributeValue("img" + deck.getPlayerId())));

                    setUI(skin);

                    // get the location for this component:
                    Element settings = root.getChild("settings");
                    setLocation(
                            settings.getAttribute("x" + deck.getPlayerId()).getIntValue(),
                            settings.getAttribute("y" + deck.getPlayerId()).getIntValue());
                } catch (Exception e) {
                    logger.log(Level.WARNING, "Skin is corrupt! Couldn't load soundplayer background image path.", e);
                }
            } else {
                logger.warning("No skin loaded!");
            }
        } else {
            // Unlike the branch above, failures here are not caught and reach the caller.
            if (skinManager != null) {
                logger.info("Create SoundPlayer Skin...");
                Element root = skinManager.getElement("dualsoundplayer/soundplayer");
                SkinBinder.applyPanelSettings(this, SkinBinder.parseBounds(root, deck.getPlayerId() + ""));
            } else {
                logger.warning("No skin loaded!");
            }
        }
    }

    // ----------- getters / setters for defined properties --------
    public final boolean isPlaybackEnabled() {
        return this.playbackEnabled;
    }

    public final void setPlaybackEnabled(boolean enable) {
        this.playbackEnabled = enable;
    }

    // ----------- getters for buttons --------
    public final CueButton getNextTrackToggle() {
        return this.nextTrackToggle;
    }

    public final CueStartButton getBeatSyncButton() {
        return this.beatSyncButton;
    }

    public final FrameSearchBackwardButton getGainSlider() {
        return this.gainSlider;
    }

    public final LoopButton getSkipButton() {
        return this.skipButton;
    }

    public final LoopInButton getCue1Button() {
        return this.cue1Button;
    }

    public final LoopOutButton getCue2Button() {
        return this.cue2Button;
    }

    public final PitchResetButton getBeatIndicator() {
        return this.beatIndicator;
    }

    public final PitchModeButton getWaveformPanel() {
        return this.waveformPanel;
    }

    public final PlayButton getPlayPauseButton() {
        return this.playPauseButton;
    }

    public final ReverseCheckBox getFlipButton() {
        return flipButton;
    }

    public final ParameterizedControl getSingleTracksButton() {
        return singleTracksButton;
    }

    public final TrackBackwardButton getLevelMeter() {
        return levelMeter;
    }

    // ----------- getters for others --------
    public final BarSearchSlider getProgressBar() {
        return this.progressBar;
    }

    public final PlayerManager getPlayerPair() {
        return playerPair;
    }

    public final ValueModel getFader() {
        return fader;
    }

    public final LcdScreen getTimeDisplay() {
        return timeDisplay;
    }

    public final TempoSlider getTempoSlider() {
        return tempoSlider;
    }

    public final KeyControl getKeyControl() {
        return keyControl;
    }

    public final PlaylistPanel getPlaylistPanel() {
        return playlistPanel;
    }

    public final ControlParent getDeck() {
        return deck;
    }

    // --------- standard methods---------
    @Override
    public final String toString() {
        return "Player-ID=" + deck.getPlayerId() + " - " + super.toString();
    }

    public final boolean isTrackInPlaylist(TrackEntry t) {
        return playlistPanel.getStore().contains(t);
    }

    // ------------------------- GUI Accessor Methods -------------------------
    public final FrameSearchForwardButton getPitchSlider() {
        return pitchSlider;
    }

    public final PitchBendDownButton getPitchDisplay() {
        return pitchDisplay;
    }

    public final PitchBendUpButton getTempoDisplay() {
        return tempoDisplay;
    }

    public final TrackForwardButton getScrollBar() {
        return scrollBar;
    }

    public final TrackEntry getNextTrack(boolean forward, boolean fromRow) {
        return playlistPanel.getTable().findNextTrack(forward, fromRow);
    }

    /**
     * Moves one row along when the table's player is playing. Any negative row comes back as -1.
     */
    public final int getNextIndex() {
        int rowIndex = playlistPanel.getTable().getCurrentIndex();
        SoundPlayer otherPlayer = playlistPanel.getTable().getPlayer();
        if (otherPlayer.deck.isPlaying()) {
            rowIndex = playlistPanel.getTable().adjacentRow(rowIndex, false, false);
        }
        if (rowIndex < 0) {
            rowIndex = -1;
        }
        return rowIndex;
    }

    public final double getFaderLevel() {
        return fader.getDoubleValue();
    }

    /**
     * Returns the number of rows in the playlist.
     * @return Returns the number of tracks in the playlist
     */
    public final int getPlaylistRowCount() {
        return playlistPanel.getTable().getRowCount();
    }

    /**
     * Unlike the LCD text, this is not clamped and turns negative once the position passes the
     * duration.
     */
    public final long getRemainingTime() {
        if (currentTrack == null) {
            return 0;
        }
        // get remaining time:
        long totalMillis = currentTrack.getDuration();
        // Elapsed time (ms)
        long elapsedTime = deck.getPosition();
        return totalMillis - elapsedTime;
    }

    // ------------------------- Startup Support -------------------------
    /** Loads the track that was last played on this player. */
    public final void restoreLastTrack() {
        waveformPanel.onLoad();
        playlistPanel.refresh();
        int currentIndex = SystemPreferences.getInstance().getLastSoundFile(deck.getPlayerId());
        loadTrack(playlistPanel.getTable().getItemAt(currentIndex));
        playlistPanel.getTable().requestFocus();
    }

    /** Load the current row / selection of the Playlist. */
    public final SwingWorker loadSelectedTrack() {
        TrackEntry track = playlistPanel.getTable().getSelectedItem();
        SwingWorker bgRecorder = null;
        // ----------- LOAD FILE ---------------
        if (track != null) {
            bgRecorder = loadTrack(track);
        }
        return bgRecorder;
    }

    /** Loads the cue point stored in the given bank of the current track. */
    public final void loadCuePoint(int bankIndex) {
        if (currentTrack != null) {
            // -1 marks an empty bank; the deck is then left untouched.
            long tm = currentTrack.getCuePoint(bankIndex);
            if (tm != -1) {
                loadCuePosition(tm);
            }
        }
    }

    /**
     * Manually load a cue position to the deck.
     * @param pos
     */
    public final void loadCuePosition(long pos) {
        logger.info("load cue point: " + pos);
        // Position and cue are both set, then the display is redrawn at once, since the timer is
        // stopped while paused.
        deck.setPosition(pos);
        deck.setCuePosition(pos);
        updateDisplay(true);
    }

    public final SwingWorker loadTrackData(Track track, PropertyChangeListener... finishListener) {
        return loadTrack(TrackEntry.fromMediaItem(track), finishListener);
    }

    /** Sets a loop range, values must be given in ms. */
    public final void setLoopRange(long[] looprange) {
        // The array needs at least two entries: [0] is loop in, [1] is loop out.
        cue1Button.setLoopIn(true, looprange[0]);
        cue2Button.setLoopOut(true, looprange[1]);
    }

    public final SwingWorker loadNextTrack(PropertyChangeListener... finishListener) {
        return loadTrack(getNextTrack(true, false), finishListener);
    }

    public final SwingWorker loadChosenTrack(boolean playWhenReady, boolean fromRow) {
        TrackEntry ti = chooseNextTrack(playWhenReady, fromRow);
        return loadTrack(ti);
    }

    public final SwingWorker loadPreviousTrack() {
        TrackEntry ti = getPreviousTrack(true);
        if (ti != null) {
            return loadTrack(ti);
        }
        return null;
    }

    public final TrackEntry getPreviousTrack(boolean fromRow) {
        BasePlaylistView table = playlistPanel.getTable();
        return table.getItemAt(table.adjacentRow(table.getCurrentTrackRow(), false, fromRow));
    }

    public final void setPaused(boolean pause) {
        deck.setPaused(pause);
        // The timer only runs while not paused:
        if (pause) {
            playbackTimer.stop();
        } else {
            playbackTimer.start();
        }
        // Resets finishStop's two-step, so the next stop cues to the current position.
        wasPlaying = false;
        PlayerEvent playerEvent = new PlayerEvent(SoundPlayer.this, 2, currentTrack);
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(playerEvent);
    }

    /** Refresh LCD display and color bar. */
    public final boolean refreshDisplay() {
        return updateDisplay(true);
    }

    public final void queueTrack(TrackEntry ti, boolean playWhenDone, boolean fromRow) {
        playlistPanel.getTable().removeTrack(ti, false, true);
    }

    /** Saves the current deck position to the selected cue point of the
     * current file's archive.
     * @param bankIndex
     */
    public final void saveCuePoint(int bankIndex) {
        logger.info("save cue point: " + bankIndex);
        TrackEntry track = currentTrack;
        long currentMillis = deck.getPosition();
        boolean saved = ArchiveManager.getInstance().saveCuePoint(track, bankIndex, currentMillis);
        if (!saved) {
            logger.warning("Couldn't save cue point " + currentMillis + " for file " + track);
        }
        // update cue label:
        CueMenu.forPlayer(SoundPlayer.this).refresh();
        // Fire PlayerStateChanged event:
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(new PlayerEvent(SoundPlayer.this, 11, track));
    }

    /** Highlights the search bar of the color bar in red, or restores its background. */
    public final void setColorBarHighlight(boolean b) {
        colorBar.previousBackground = colorBar.getBackground();
        if (b) {
            colorBar.searchBar.setBackground(Color.red);
        } else {
            colorBar.searchBar.setBackground(colorBar.previousBackground);
        }
        colorBar.repaint();
    }

    /** Shows the popup menu of this player at the fader's screen location. */
    public final void showPopupMenu(boolean playSelection) {
        PopupRegistry.forPlayer(deck.getPlayerId()).show(playSelection, fader.getLocationOnScreen());
    }

    /**
     * Stops the timer and the playback.
     */
    public final void pauseAndReset(boolean moveTrackToStart) {
        // Stop timer
        playbackTimer.stop();
        // The timer was stopped above, so SongEndHandler cannot run during this stop.
        if (deck.isPlaying() && moveTrackToStart) {
            playPauseButton.cueAndPlay(true);
        }
        finishStop(false);
    }

    public final void togglePlayback() {
        playPause(false, false);
    }

    /** Starts playback of the current track, if one is loaded, and starts the timer.
     * @param doPlay if true, playback is started through the play button
     * @param playOnPlayer if true together with doPlay, the play button's remote handling is used
     */
    public final void playPause(boolean doPlay, boolean playOnPlayer) {
        // Without a loaded track nothing happens: no resume, no timer start and no event.
        if (currentTrack == null) {
            return;  // not loaded
        }
        if (doPlay) {
            if (playOnPlayer) {
                playPauseButton.stopFromRemote();
            } else if (!deck.isPlaying()) {
                playPauseButton.doClick(0);
            }
        }
        // the play button only shows the state when the player is started directly
        if (!deck.isPlaying()) {
            // Resumes only when not already playing, so repeated calls leave a playing deck alone.
            deck.resume();
        }
        // Start Playback Tracker:
        ensureTimerRunning(true);
        // Clears finishStop's two-step, so the first stop after playing keeps the current position
        // as cue.
        wasPlaying = false;
        PlayerEvent playerEvent = new PlayerEvent(SoundPlayer.this, 1, currentTrack);
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(playerEvent);
    }

    /**
     * Starts the playback timer if it is not already running.
     * @param enable
     */
    public final void ensureTimerRunning(boolean enable) {
        // A running timer is left as is.
        if (!playbackTimer.isRunning()) {
            playbackTimer.start();
        }
    }

    /**
     * Indicates whether the playback timer is running.
     * @return
     */
    public final boolean isTimerRunning() {
        return playbackTimer.isRunning();
    }

    /**
     * Stops playback: sets the cue position (to 0 on the second call while paused),
     * stops the timer and pauses the deck at the cue position.
     * @param deselectButton If true, a ClickRunnable is scheduled on the event thread.
     */
    public final void finishStop(boolean deselectButton) {
        if (deselectButton) {
            SwingUtilities.invokeLater(new ClickRunnable(SoundPlayer.this));
        }
        // Example, paused at 42000 ms: the first call cues and moves to 42000, a second call cues
        // and moves to 0. Every further call does the same until playPause or setPaused clears the
        // flag.
        if (deck.getSource() != null && deck.isPaused()) {
            if (wasPlaying) {
                deck.setCuePosition(0L);
            } else {
                deck.setCuePosition(deck.getPosition());
                // just remember this for next call:
                wasPlaying = true;
            }
        }
        // The timer stops even when no source is loaded. Pausing, repositioning and the
        // stop-and-reload task happen only with a source.
        playbackTimer.stop();
        if (deck.getSource() != null) {
            deck.setPaused(true);
            deck.setPosition(deck.getCuePosition());
            // Posted to the event thread, so it runs after the current event has finished.
            SwingUtilities.invokeLater(new StopAndReloadRunnable(SoundPlayer.this));
        }
    }

    public final void syncTempo() {
        SoundPlayer p1;
        SoundPlayer p2;
        // For id 1, p1 is the left player and p2 the right one; otherwise the reverse. Only p1's
        // fader is changed.
        if (deck.getPlayerId() == 1) {
            p1 = MainFrame.getInstance().getModel().leftPlayer;
            p2 = MainFrame.getInstance().getModel().rightPlayer;
        } else {
            p1 = MainFrame.getInstance().getModel().rightPlayer;
            p2 = MainFrame.getInstance().getModel().leftPlayer;
        }
        double pos1 = p1.timeDisplay.getPosition();
        double pos2 = p2.timeDisplay.getPosition();
        if (pos1 > 0 && pos2 > 0) {
            // scale the other player's fader value by the ratio of both positions:
            double s1 = p2.fader.getDoubleValue();
            // Example: other fader 10, pos2 120 and pos1 100 give (110 × 1.2) - 100 = 32.
            // Requiring both positions to be positive also rules out a division by zero.
            double sh = (100 + s1) * (pos2 / pos1);
            p1.fader.setValue(sh - 100);
        }
    }

    public final void copyTrackState(TrackEntry track) {
        // Needs a loaded track; with currentTrack null this throws a NullPointerException.
        currentTrack.setCuePoints(track.getCuePoints());
        currentTrack.setLoopPoints(track.getLoopPoints());
    }

    /**
     * Reloads the skin instead of installing a look and feel UI.
     */
    @Override()
    public final void updateUI() {
        // skin manager is not set yet when updateUI is called from the super constructor
        if (skinManager != null) {
            loadSkin();
        }
    }

    /** Indicates whether the player will continue at the next track automatically.
     * @return
     */
    public final boolean isNextTrackEnabled() {
        return nextTrackToggle.isSelected();
    }

    /** Passes the given values to the command queue. */
    void updateCommandQueue(ValueFlag[] values) {
        // Locks the queue so these updates do not interleave with other code synchronizing on the
        // same object.
        synchronized (commandQueue) {
            commandQueue.updateValues(values);
        }
    }

    void firePlayerEvent(PlayerEvent event) {
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(event);
    }

    public final CuePointController getCuePointController() {
        return cuePointController;
    }

    /** Enables the cue button, which stops the player. */
    public final void setStopEnabled(boolean enable) {
        nextTrackToggle.setEnabled(enable);
    }

    /** Marks this player as the one on the crossfader's side, or not. */
    public final void setActive(boolean active) {
        // The flag is only stored here; the color bar is what shows it.
        this.active = active;
        colorBar.setActive(active);
    }

    /** Switches the frame search mode of the deck. */
    public final void setSeekMode(boolean on) {
        deck.setSeekMode(on);
    }

    void setPositionAndRefresh(long position) {
        deck.setPosition(position);
        updateDisplay(true);
    }
}
