package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

/**
 * This is the heart of all automix functions.
 */
public final class AutoMixController implements ContentListener {
    private static AutoMixController instance;
    public SoundPlayer activeDeck = null;
    public SoundPlayer standbyDeck = null;

    /** Timer that takes care of the automatic fading */
    public Timer fadeTimer;
    Logger logger = Logger.getLogger(this.getClass().getName());
    public SystemPreferences preferences;
    Timer delayTimer = null;
    public boolean autoMixRunning = false;
    public Boolean pendingStart = false;
    Boolean busy = false;
    SwingWorker transitionWorker;

    /**
     * Constructor.
     */
    private AutoMixController() {
        preferences = SystemPreferences.getInstance();

        if (fadeTimer == null) {
            fadeTimer = new Timer(50, new AutoMixTickListener(this));
            fadeTimer.setInitialDelay(0);
            fadeTimer.setRepeats(true);
        }
    }

    /**
     * Gets the singleton instance of the AutoMixController
     *
     * @return dataStorage instance
     */
    public static AutoMixController getInstance() {
        if (instance == null) {
            instance = new AutoMixController();
            PlayerStateDispatcher.getInstance().addListener(instance);
        }

        return instance;
    }

    /**
     * Calculates the time the track needs to fade.
     *
     * @param player
     */
    long computeFadeDuration(final SoundPlayer player) {
        LogGainCurve er = null;
        FadingLineEditor eu = null;

        double p = 0d;
        double maxPercent = 100d;

        if (player.getDeckIndex() == 1) {
            er = FadingGraph.getInstance().getLogCurve();
        } else {
            eu = FadingGraph.getInstance().getLineEditor();
        }

        for (double d=0; d<=maxPercent; d+=0.1) {
            if (er != null) {
                p = LogGainCurve.valueAt(maxPercent - d);
            } else if (eu != null) {
                p = FadingLineEditor.valueAtX(maxPercent - d);
            }

            if ((eu != null) && (p == 0d)) {
                return (long) (preferences.getFadingDurationAsMS() * d / maxPercent);
            } else if ((er != null) && (p > 0d)) {
                return (long) (preferences.getFadingDurationAsMS() * (maxPercent - d) / maxPercent);
            }
        }

        return (long) (preferences.getFadingDurationAsMS() * maxPercent / 100.0);
    }

    /**
     * Determines the remaining time of the current track in a sound player.
     *
     * @param player
     * @return
     */
    private long getRemainingTime(final SoundPlayer player) {
        final long position = player.getDeck().getPosition();
        final long duration = player.getDeck().getDuration();
        final long remainingTime = duration - position;

        return remainingTime - computeFadeDuration(player);
    }

    /**
     * Prepares the next mix: crossfades to the standby deck or, if it has
     * nothing to play, restarts AutoMix.
     *
     * @param startImmediately
     *            if false and the standby deck has nothing to play, the
     *            current track is finished after its remaining time
     */
    public final void prepareMix(final boolean startImmediately) {
        final boolean wasRunning = fadeTimer.isRunning();
        final SoundPlayer standbyDeck;

        if (wasRunning) {
            // Stop the running AutoMix timer
            stopAutoMix(false);
        }

        // Determine which deck is in standby
        updateDecks();

        standbyDeck = this.standbyDeck;

        // If the standby deck has nothing to fade to, start the AutoMix instead
        if ((standbyDeck.getCurrentTrack() == null) || (standbyDeck.getPlaylistRowCount() == 0)) {
            startAutoMix();

            if (!startImmediately) {
                final SoundPlayer song = activeDeck;
                int delay;

                preferences.audio_isUseSilenceDetection();
                delay = (int) song.getRemainingTime();

                finishAutoMix(delay);
            }
        } else {
            if (activeDeck.getDeckIndex() != standbyDeck.getDeckIndex()) {
                startCrossfade(wasRunning, true);
            }
        }
    }

    /**
     * Finish the current track, jump to the next one and start fading
     *
     * @param delay
     */
    public void finishAutoMix(final int delay) {
        FadingPanel.getInstance().getPushButton().setEnabled(false);
        stopAutoMix(false);

        logger.info("finishAutoMix with delay=" + delay);

        final int delay2 = (delay < 0) ? 0 : delay;
        final AutoMixFinishWorker finishWorker = new AutoMixFinishWorker(this);

        final Timer timer = new Timer(delay2, new WorkerStarter(this, finishWorker));

        timer.setRepeats(false);
        timer.setInitialDelay(delay2);
        timer.start();

        FadingPanel.getInstance().getPushButton().setEnabled(true);
    }

    /**
     * The current sound player. May change when AutoMix is running
     *
     * @return
     */
    public final SoundPlayer getCurrentSong() {
        if (activeDeck == null) {
            activeDeck = PlayerManager.getInstance().getActivePlayer();
        }

        return activeDeck;
    }

    /**
     * Checks the current crossfader position and determines which of the decks
     * is active and which is standby.
     */
    public final SoundPlayer chooseDecks() {
        final SoundPlayer left = PlayerManager.getInstance().getLeftPlayer();
        final SoundPlayer right = PlayerManager.getInstance().getRightPlayer();
        final long leftRemainingTime = getRemainingTime(left);
        final long rightRemainingTime = getRemainingTime(right);
        final double crossfaderValue = MixerRoot.getInstance().getCrossfadePanel().getCrossfader().getCrossfaderPosition();
        int deckNumber = 1;

        if (crossfaderValue <= 100d) {
            deckNumber = 1;
        } else {
            deckNumber = 2;
        }

        /*
         * Enable both decks, then disable the deck that is excluded by its
         * toggle button and the crossfader position.
         */
        left.setPlaybackEnabled(true);
        right.setPlaybackEnabled(true);

        if (MixerRoot.getInstance().getLeftDeck().getToggleButton().isSelected() && (deckNumber == 2)) {
            left.setPlaybackEnabled(false);
        }

        if (MixerRoot.getInstance().getMixerPanel().getToggleButton().isSelected() && (deckNumber == 1)) {
            right.setPlaybackEnabled(false);
        }

        if (MixerRoot.getInstance().getLeftDeck().getToggleButton().isSelected()
                && MixerRoot.getInstance().getMixerPanel().getToggleButton().isSelected()) {
            left.setPlaybackEnabled(true);
            right.setPlaybackEnabled(true);
        }

        // the deck with less remaining time usually becomes the active one
        if (leftRemainingTime < rightRemainingTime) {
            if ((!left.isPlaybackEnabled() || !MixerRoot.getInstance().getLeftDeck().getToggleButton().isSelected()) && (deckNumber != 1)) {
                activeDeck = right;
                standbyDeck = left;
            } else {
                activeDeck = left;
                standbyDeck = right;
            }
        } else if (leftRemainingTime > rightRemainingTime) {
            if ((right.isPlaybackEnabled() && MixerRoot.getInstance().getMixerPanel().getToggleButton().isSelected()) || (deckNumber == 2)) {
                activeDeck = right;
                standbyDeck = left;
            } else {
                activeDeck = left;
                standbyDeck = right;
            }
        } else {
            activeDeck = left;
            standbyDeck = right;
        }

        return standbyDeck;
    }

    /** Updates the active and the standby deck. */
    public void updateDecks() {
        standbyDeck = chooseDecks();
    }

    /**
     * Initiates a crossfade and registers a timing out listener so that cleanup
     * and the start of automix (if required) can be done when the crossfade
     * action has finished.
     *
     * @param repeatDj
     *            repeat automix fade?
     * @param autoPlay
     *            play out other deck, load and play new track?
     */
    public void startCrossfade(final boolean repeatDj, final boolean autoPlay) {
        final TrackEntry selectedSong = standbyDeck.getCurrentTrack();

        if (selectedSong == null) {
            standbyDeck.loadChosenTrack(false, false);
        }

        if ((standbyDeck.getPlaylistRowCount() == 0) || (activeDeck.getPlaylistRowCount() == 0)) {
            return;
        }

        final CrossfadeEndListener listener = new CrossfadeEndListener(this, autoPlay, repeatDj);

        MixerRoot.getInstance().getCrossfadePanel().fadeTo(true, standbyDeck, listener);
    }

    /** Toggle pressed - start the AutoMix */
    public final void startAutoMix() {
        /* Fix für Problem mit automix eingeschaltet und leerer Playlist */
        if ((standbyDeck != null) && (activeDeck != null) && (activeDeck.getCurrentTrack() == null) && (standbyDeck.getCurrentTrack() == null)) {
            /* Schalter springt sofort wieder raus, wenn keine tracks da sind */
            FadingPanel.getInstance().getSwitchButton().setSelected(false);

            return;
        }

        // cancel a potentially running automix process
        getInstance().autoMixRunning = false;

        // Determine the active deck
        activeDeck = PlayerManager.getInstance().getActivePlayer();

        /* no track and an empty playlist: use the other deck */
        if ((activeDeck.getCurrentTrack() == null) && (activeDeck.getPlaylistPanel().getTable().getRowCount() == 0)) {
            activeDeck = activeDeck = PlayerManager.getInstance().getOtherPlayer(activeDeck);
        }

        // prefer the deck that is already playing
        if (activeDeck.getDeckIndex() == 1) {
            if (PlayerManager.getInstance().getPlayer(2).isPlaying()) {
                activeDeck = PlayerManager.getInstance().getPlayer(2);
            }
        } else if (activeDeck.getDeckIndex() == 2) {
            if (PlayerManager.getInstance().getPlayer(1).isPlaying()) {
                activeDeck = PlayerManager.getInstance().getPlayer(1);
            }
        }

        // If the active deck is not playing, load a track and move the crossfader to it
        if (!activeDeck.isPlaying()) {
            if (activeDeck.getCurrentTrack() == null) {
                // it plays once loaded: the crossfader may reach the deck before the track is there
                final SwingWorker loading = activeDeck.loadChosenTrack(false, false);
                loading.addPropertyChangeListener(new TrackForwardListener(activeDeck.getScrollBar(), loading, true));
            }

            if (preferences.isMoveCrossfaderOnAutoMixStartStop()
                    && !PlayerManager.getInstance().getLeftPlayer().isPlaying()
                    && !PlayerManager.getInstance().getRightPlayer().isPlaying()) {
                if (activeDeck.getDeckIndex() == 1) {
                    MixerRoot.getInstance().getCrossfadePanel().startFade(true);
                } else {
                    MixerRoot.getInstance().getCrossfadePanel().startFadeReversed(true);
                }
            }
        }

        // Start the AutoMix timer
        fadeTimer.start();
    }

    /** Toggle was unpressed - go to normal playback */
    public final void stopAutoMix(final boolean stopXfader) {
        fadeTimer.stop();

        if (stopXfader && preferences.isMoveCrossfaderOnAutoMixStartStop()) {
            MixerRoot.getInstance().getCrossfadePanel().runSecondaryAnimator(true);
        }
    }

    /**
     * Receives callbacks from the active player
     *
     * @param event
     */
    @Override
    public final void playerStateChanged(final PlayerEvent event) {
        final int eventId = event.eventId;

        if ((eventId == 8) || (eventId == 7)) {
            // While AutoMix is running, only re-evaluate the decks
            if (fadeTimer.isRunning()) {
                chooseDecks();
                return;
            }
        }

        if ((event.player == activeDeck) && (eventId == 10)) {
            MixerRoot.getInstance().getCrossfadePanel().enableFade();

            synchronized (pendingStart) {
                if (!PlayerManager.getInstance().getOtherPlayer(activeDeck).isPlaying() && !getInstance().autoMixRunning
                        && MixerRoot.getInstance().getCrossfadePanel().isFadeEnabled()) {
                    pendingStart = true;
                }
            }

            getInstance().setPlaybackLock(false);
        }
    }

    public final void setPlaybackLock(final Boolean value) {
        synchronized (busy) {
            busy = value;
        }
    }
}
