/*
 * Maps a two-deck MIDI console's controls to application actions and sends MIDI feedback back to
 * the device. The constructor fills one ActionMap with action objects keyed by ActionId, each
 * built around this controller, and builds Swing timers in two-element arrays, where index 0
 * serves player 1 and index 1 serves player 2. loadActionMap hands that map to a Swing component
 * so its bindings reach the actions. The jogwheel handlers read the second data byte of a
 * MidiStroke and then bend pitch, step a slider, or move a selection in the file archive or a
 * playlist, and they share one direction field and one step counter across both decks. Outgoing
 * messages go through sendMidiOut with a per-controller counter as time stamp, and the
 * pitch-slider mode is re-read from SystemPreferences whenever a matching preference key changes.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.AWTException;
import java.awt.Robot;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

/**
 * Registers itself as a preference listener in the constructor, so a change to either deck's
 * pitch-slider mode reaches updatePitchMode while the controller is alive; most per-deck state is
 * held as a pair of fields or a two-element array.
 */
public class MidiConsoleController implements PreferenceChangeListener {
    /** the jogwheel center value. */
    public int jogwheelCenter = 64;
    /** a button value above this is a press */
    public int threshold = 64;
    public int buttonThreshold = 64;

    /**
     * 0 until the first jog event, then 1 or 2 as set by calcJogwheelDirection or
     * jogwheelForPlaylistMode; one field serves both decks and both modes, so a reversal on either
     * deck clears jogStepCounter for both.
     */
    protected int jogDirection = 0;

    protected boolean initialized = false;
    /** the midi receiver used to send midi feedback */
    protected Receiver midiReceiver;
    protected boolean[] pressedButtons = new boolean[2];
    /**
     * Created on first use by getRobot; it stays null for as long as the platform refuses to
     * create one.
     */
    private Robot robot;

    protected Logger logger = Logger.getLogger(this.getClass().getName());

    /**
     * Running sum for jogwheelForFrameSearching, cleared each time it reaches
     * jogwheelStepThreshold; the same field collects events from both decks.
     */
    protected int jogwheelAccumulator = 0;
    /**
     * Static, so a change here affects the frame-search step size of every controller instance at
     * once.
     */
    public static int jogwheelStepThreshold = 30;

    /** the cached sound player panel on calling getSoundPlayerPanel(playerID) */
    protected SoundPlayer cachedSoundPlayerPanel;
    protected ActionMap actionMap;
    /** jog wheel step counter - used in FA browse mode */
    protected int jogStepCounter = 0;

    /**
     * Base amount that jogwheelForPitching adds or subtracts on every jog event, before the
     * range-scaled term; static and shared by all instances.
     */
    public static double pitchBendStep = 2;
    /**
     * Scales the extra pitch term in jogwheelForPitching; because the product is computed in int,
     * the term is truncated, e.g. (10-1)*10/63 = 90/63 = 1.
     */
    public static int pitchBendRange = 10;
    protected long lastEventTime = -1;

    /**
     * Repeating per-deck timers built by the constructor after the actions; index 0 drives player
     * 1 and index 1 drives player 2.
     */
    protected Timer[] frameSearchForwardTimers;
    protected Timer[] frameSearchBackwardTimers;
    /**
     * Filled only by createVinylSearchForwardTimers, which the constructor does not call, so it
     * stays null until that method runs.
     */
    private Timer[] vinylSearchForwardTimers;
    /**
     * One-shot per-deck timers indexed by playerId-1, restarted on each pitch jog event so that
     * each fires 250 ms after that deck's last event.
     */
    protected Timer[] pitchTimers;
    /** timers for search forward and search backward */
    public Timer[] searchForwardTimers;
    public Timer[] searchBackwardTimers;
    /** The Soundplayer1. */
    public SoundPlayer soundPlayer1;
    /** The Soundplayer2. */
    public SoundPlayer soundPlayer2;

    /**
     * Light feedback objects, all null until assigned; initConsoleButtons checks each one and
     * skips any that are still unset.
     */
    protected MonitorButton player1ButtonLights;
    protected MonitorButton player2ButtonLights;
    protected MuteButton player1Lights;
    protected MuteButton player2Lights;
    protected MeterKnob player1CueLights;
    protected MeterKnob player2CueLights;
    protected MeterKnob player1PlayLights;
    protected MeterKnob player2PlayLights;
    protected MeterKnob player1SyncLights;
    protected MeterKnob player2SyncLights;
    protected FilterControl player1JogLights;
    protected FilterControl player2JogLights;
    protected ActionToggle player1EqLights;
    protected ActionToggle player2EqLights;
    protected FlangerButton player1VuMeter;
    protected FlangerButton player2VuMeter;
    protected EffectsBankPanel crossfaderLights;
    protected MixerPanel mixerLights;
    protected CueButton player1PitchSlider;
    protected CueButton player2PitchSlider;
    protected PlayButton player1PitchDisplay;
    protected PlayButton player2PitchDisplay;

    /**
     * True when that deck's stored pitch-slider mode is 0; jogwheelForPitching then adjusts from
     * the current fader level plus 100, otherwise it adjusts from a fixed 100.
     */
    protected boolean player1PitchRelative;
    protected boolean player2PitchRelative;
    /**
     * Null until createVinylSearchForwardResetTimers runs.
     */
    Timer[] vinylSearchForwardResetTimers;

    /**
     * Raised by getNextTimeStamp before it is returned, so the first message this controller sends
     * carries 1.
     */
    private long timeStampCounter = 0;

    protected MovingAverage midiEventQueue;

    protected int lastAction;

    /**
     * Sets the console mode.
     * 
     * @param consoleMode
     *            the new console mode
     */
    public static void setConsoleMode(int consoleMode) {
        // The preference is written before the static field, so a later getConsoleMode, which
        // re-reads the preference, returns the same mode; the static field is shared by every
        // instance.
        MidiPreferences_HerculesConsole.getInstance().setMidiMode(consoleMode);
        MidiConsoleController.consoleMode = consoleMode;
    }

    /**
     * Gets the console mode.
     * 
     * @return the console mode
     */
    public static int getConsoleMode() {
        // Refreshes the static field from the preference on every call, so a mode stored in
        // preferences elsewhere replaces whatever setConsoleMode last wrote.
        consoleMode = MidiPreferences_HerculesConsole.getInstance().getMidiMode();
        return consoleMode;
    }

    /**
     * Sets the three button mode.
     * 
     * @param mode
     *            the new three button mode
     */
    public static void setThreeButtonMode(int mode) {

        // Only mode 0 stores true as the EQ mode preference, and any other value such as 1 or 2
        // stores false; the static field keeps the exact number passed in.
        MidiPreferences_HerculesConsole.getInstance().setEqMode(mode == 0);
        threeButtonMode = mode;
    }

    /** The console mode. */
    protected static int consoleMode = 0;

    /** The three button mode. */
    protected static int threeButtonMode = 0;

    /** The frame search speed. */
    protected static float frameSearchSpeed = 3f;

    /**
     * Constructor.
     * 
     * @param midiReceiver
     *            the midi receiver used to send midi feedback
     * @param consoleId
     *            the console id
     */
    public MidiConsoleController(Receiver midiReceiver, int consoleId) {
        // Registration and receiver come first. actionMap must exist before createDefaultActions,
        // because every registration goes through put into it, and the pitch timers are built
        // before the actions while the search and frame-search timers follow them.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        this.midiReceiver = midiReceiver;

        actionMap = new ActionMap();

        midiEventQueue = new MovingAverage(10);
        createPitchTimer();
        createDefaultActions();

        createSearchForwardTimers();
        createSearchBackwardTimers();
        createFrameSearchBackwardTimers();
        createFrameSearchForwardTimers();

        // Reads both decks' slider modes once during construction; preferenceChange keeps the two
        // flags current after that.
        updatePitchMode();

    }

    protected void createPitchTimer() {
        pitchTimers = new Timer[2];
        // A delay of 0 with repeats off makes each timer a one-shot whose only wait is the 250 ms
        // initial delay; jogwheelForPitching stops and starts it on every event, so the listener
        // runs only after the wheel has been still for 250 ms.
        pitchTimers[0] = new Timer(0, new VolumeUpListener(this));
        pitchTimers[0].setCoalesce(true);
        pitchTimers[0].setInitialDelay(250);
        pitchTimers[0].setRepeats(false);

        pitchTimers[1] = new Timer(0, new PitchAdjustListener(this));
        pitchTimers[1].setCoalesce(true);
        pitchTimers[1].setInitialDelay(250);
        pitchTimers[1].setRepeats(false);
    }

    /**
     * Gets the sound player panel by player id.
     * 
     * @param playerID
     *            the player id
     * @return the sound player panel by player id
     */
    public SoundPlayer getSoundPlayerPanelByPlayerID(int playerID) {
        // Ids 1 and 2 use the lazily cached left and right players. Every other id, including -1,
        // goes through getSoundPlayerPanel, which returns the right player for any id other than
        // 1.
        if (playerID == -1) {
            return getSoundPlayerPanel(playerID);
        } else if (playerID == 1) {
            return getSoundPlayer1();
        } else if (playerID == 2) {
            return getSoundPlayer2();
        } else {
            return getSoundPlayerPanel(playerID);
        }
    }

    /**
     * Gets the soundplayer1.
     * 
     * @return the soundplayer1
     */
    public SoundPlayer getSoundPlayer1() {
        // Fetched from PlayerManager on first call and then reused for the life of this
        // controller.
        if (soundPlayer1 == null) {
            soundPlayer1 = PlayerManager.getInstance().getLeftPlayer();
        }
        return soundPlayer1;
    }

    /**
     * Gets the soundplayer2.
     * 
     * @return the soundplayer2
     */
    public SoundPlayer getSoundPlayer2() {
        // Fetched from PlayerManager on first call and then reused, like soundPlayer1.
        if (soundPlayer2 == null) {
            soundPlayer2 = PlayerManager.getInstance().getRightPlayer();
        }
        return soundPlayer2;
    }

    /**
     * Creates the default console actions.
     */
    protected void createDefaultActions() {
        // Each helper registers under its own ActionId. A later put under the same id replaces the
        // action set here, as _next does for ACTION_MIXER_NEXT and _play2 does for ACTION_SP_PLAY.
        _play();
        _stop();
        _cue();
        _trackForward();
        _trackBackward();
        _loadSelectedFile();
        _searchForward();
        _searchBackward();
        _search();
        _pitchBendUp();
        _pitchBendDown();
        _pitch();
        _pitchFine();
        _fade();
        _frameSearching();
        _eq();
        _threeButtons();
        actionVolume();
        _crossfader();
        _monitorSwitch();
        _jogwheel();
        _mute();
        _setPlaylistFocus();
        _changeConsoleMode();
        _changeToolSwitchPanel();
        _changePitchMode();
        _openAndCloseTree();
        _searchForwardAndOpenTree();
        _searchBackwardAndCloseTree();
        _loadSelectedPlaylistFile();
        _searchForwardAndAddToPlaylist();
        _searchBackwardAndAddToPlaylist();
        _addFileArchiveFileToPlaylist();
        _syncBPM();
    }

    /**
     * Handle the Play button.
     */
    protected void _play() {
        put(ActionId.ACTION_SP_PLAY, new PlayerDoClickAction(this));
    }

    /**
     * Handle the Stop button.
     */
    protected void _stop() {
        // stop/pause button
        PlayerTriggerAction stopAction = new PlayerTriggerAction(this);
        put(ActionId.ACTION_SP_CUE, stopAction);
    }

    /**
     * Handle the Cue button.
     */
    protected void _cue() {
        // The cue button

        ClickOncePlayerAction cuePressedAction = new ClickOncePlayerAction(this);
        // Press and release of the cue button are separate ids, so the button drives one action
        // when pressed and another when released.
        put(ActionId.ACTION_SP_CUE_PRESSED, cuePressedAction);

        DeferredResetAction cueReleasedAction = new DeferredResetAction(this);
        put(ActionId.ACTION_SP_CUE_RELEASED, cueReleasedAction);
    }

    /**
     * Handle the Track Forward button.
     */
    protected void _trackForward() {
        OpenFileArchiveAction action = new OpenFileArchiveAction(this);
        actionMap.put(ActionId.ACTION_SP_TRACK_FORWARD, action);
    }

    /**
     * Handle the Track Backward button.
     */
    protected void _trackBackward() {
        FileArchiveCloseAction action = new FileArchiveCloseAction(this);
        actionMap.put(ActionId.ACTION_SP_TRACK_BACKWARD, action);
    }

    /**
     * Handle the Load Selected File button.
     */
    protected void _loadSelectedFile() {
        PanelEventAction action = new PanelEventAction(this);
        actionMap.put(ActionId.ACTION_SP_LOAD_SELECTED_FILE, action);
    }

    /**
     * Handle the Search Forward button.
     */
    protected void _searchForward() {
        PlayerTimerAction action = new PlayerTimerAction(this);
        actionMap.put(ActionId.ACTION_SP_SEARCH_FORWARD, action);
    }

    /**
     * Handle the Search Backward button.
     */
    protected void _searchBackward() {
        SecondaryPlayerTimerAction action = new SecondaryPlayerTimerAction(this);
        actionMap.put(ActionId.ACTION_SP_SEARCH_BACKWARD, action);
    }

    /**
     * Handle the Search button.
     * 
     * @param deltaSeconds
     *            the delta seconds
     */
    protected void _search(double deltaSeconds) {
        // The delta is fixed when the action is built; calling _search again with another value
        // replaces the action registered earlier.
        SeekAction action = new SeekAction(this, deltaSeconds);
        actionMap.put(ActionId.ACTION_SP_SEARCH, action);
    }

    /**
     * _search.
     */
    public void _search() {
        // Registers the search action with a delta of 5.
        _search(5);
    }

    /**
     * Handle the Pitch Bend Up button.
     */
    protected void _pitchBendUp() {
        PlayPauseAction action = new PlayPauseAction(this);
        put(ActionId.ACTION_SP_PITCH_BEND_UP, action);
    }

    /**
     * Handle the Pitch Bend Down button.
     */
    protected void _pitchBendDown() {
        SecondaryPlayPauseAction action = new SecondaryPlayPauseAction(this);
        put(ActionId.ACTION_SP_PITCH_BEND_DOWN, action);
    }

    /**
     * Handle the Pitch Volume Fader.
     */
    protected void _pitch() {
        VolumeSetAction action = new VolumeSetAction(this);
        put(ActionId.ACTION_SP_PITCH_FADER, action);
    }

    /**
     * Handle the Pitch -/+ slider.
     */
    protected void _pitchFine() {
        LevelStepAction action = new LevelStepAction(this);
        put(ActionId.ACTION_SP_PITCH_INCREMENTAL, action);
    }

    /**
     * Handle the Fade option.
     */
    protected void _fade() {
        ClearPlaylistAction nextAction = new ClearPlaylistAction(this);
        put(ActionId.ACTION_MIXER_NEXT, nextAction);

        // Refresh Autodj
        RefreshAction2 autoDjAction = new RefreshAction2(this);
        put(ActionId.ACTION_MIXER_AUTODJ, autoDjAction);
    }

    /**
     * Handle Frame Forward Search buttons
     */
    protected void _frameSearching() {
        // Frame Forward Search
        put(ActionId.ACTION_SP_FRAMESEARCH_FORWARD, new ReplayAction(this));

        // Frame Backward Search
        put(ActionId.ACTION_SP_FRAMESEARCH_BACKWARD, new ResetAction(this));
    }

    /**
     * Handle the Eq options.
     */
    protected void _eq() {
        DeckActionDispatcher highAction = new DeckActionDispatcher(this);
        actionMap.put(ActionId.ACTION_MIXER_EQ_HIGH, highAction);

        DeckAltActionDispatcher midAction = new DeckAltActionDispatcher(this);
        actionMap.put(ActionId.ACTION_MIXER_EQ_MID, midAction);

        DeckBetaActionDispatcher lowAction = new DeckBetaActionDispatcher(this);
        actionMap.put(ActionId.ACTION_MIXER_EQ_LOW, lowAction);
    }

    /**
     * Handles player three-way toggles.
     */
    protected void _threeButtons() {
        ToggleSelectDispatcher highKillAction = new ToggleSelectDispatcher(this);
        actionMap.put(ActionId.ACTION_MIXER_EQ_HIGH_KILL, highKillAction);

        ToggleSelectAltDispatcher midKillAction = new ToggleSelectAltDispatcher(this);
        actionMap.put(ActionId.ACTION_MIXER_EQ_MID_KILL, midKillAction);

        ToggleSelectBetaDispatcher lowKillAction = new ToggleSelectBetaDispatcher(this);
        actionMap.put(ActionId.ACTION_MIXER_EQ_LOW_KILL, lowKillAction);
    }

    protected void actionVolume() {
        VolumeSetAction2 action = new VolumeSetAction2(this);
        actionMap.put(ActionId.ACTION_MIXER_VOLUME, action);
    }

    /**
     * Handle the crossfader.
     */
    protected void _crossfader() {
        MasterVolumeAction action = new MasterVolumeAction(this);
        actionMap.put(ActionId.ACTION_MIXER_CROSSFADER, action);
    }

    /**
     * Handle the Monitor Switch.
     */
    protected void _monitorSwitch() {
        ToggleFlagAction action = new ToggleFlagAction(this);
        actionMap.put(ActionId.ACTION_MIXER_MONITOR_ONOFF, action);
    }

    /**
     * Handle the Jogwheel.
     */
    protected void _jogwheel() {
        JogwheelAction action = new JogwheelAction(this);
        put(ActionId.ACTION_SP_JOGWHEEL, action);
    }

    /**
     * Jogwheel used to frame search.
     * 
     * @param playerId
     *            the player id
     * @param e
     *            the e
     */
    protected void jogwheelForFrameSearching(int playerId, MidiStroke e) {
        // A value above the center adds its distance from 128 and any other value adds itself, so
        // both ends of the range give small increments: 1 and 127 each add 1, while 10 adds 10 and
        // reaches the default threshold of 30 after three events.
        int data2 = e.message.getData2();
        if (data2 > jogwheelCenter) {
            // slowdown
            jogwheelAccumulator += (128 - data2);
        } else {
            // speedup
            jogwheelAccumulator += data2;
        }
        // On reaching the threshold the sum is cleared and one step is made: a value below 65
        // steps the pitch slider and 65 or above steps the gain slider. A value of exactly 64 adds
        // 64, passes the threshold at once and steps the pitch slider; the sum is shared by both
        // decks.
        if (jogwheelAccumulator >= jogwheelStepThreshold) {
            jogwheelAccumulator = 0;
            if (data2 < 65) {
                getSoundPlayerPanelByPlayerID(playerId).getPitchSlider().performStep();
            } else {
                getSoundPlayerPanelByPlayerID(playerId).getGainSlider().performStep();
            }
        }
    }

    /**
     * Jogwheel used to pitch.
     * 
     * @param playerId
     *            the player id
     * @param e
     *            the e
     */
    protected synchronized void jogwheelForPitching(int playerId,
            MidiStroke e) {

        // Stopping the one-shot first lets the start further down begin a fresh 250 ms countdown
        // from this event.
        if (pitchTimers[playerId - 1].isRunning()) {
            pitchTimers[playerId - 1].stop();
        }

        int data2 = e.getData2();
        SoundPlayer player;
        player = getSoundPlayerPanelByPlayerID(playerId);
        double faderLevel = player.getFaderLevel();
        // Relative mode builds on the current fader level plus 100; absolute mode discards that
        // and starts from 100.
        double value = faderLevel + 100;
        // if this deck is currently in absolute mode
        if (playerId == 1 && !player1PitchRelative || playerId == 2
                && !player2PitchRelative) {
            value = 100;
        }
        // Below the center the pitch rises by pitchBendStep plus a term that grows toward the
        // center. With the defaults of 2 and 10, a value of 1 adds 2, 10 adds 2+90/63 = 3, and 63
        // adds 2+620/63 = 11.
        if (data2 < jogwheelCenter) {
            // speedup
            // positive values for speedup
            int value2add = (data2 - 1) * pitchBendRange / 63;
            value += pitchBendStep + value2add;
        } else {
            // slowdown
            // negative values for speed down
            int value2add = (127 - data2) * pitchBendRange / 65;
            value -= pitchBendStep + value2add;
        }
        int playerIndex = playerId - 1;
        // playerId must be 1 or 2, because it indexes the two-element timer array; the timer is
        // started before the pitch is set, so its delay runs from this event.
        pitchTimers[playerIndex].start();
        // The value is set on the deck of the same player whose fader level was read above.
        player.getDeck().setPitch(value);

    }

    /**
     * The Jog-In CueLoad mode.
     * 
     * @param playerId
     *            the player id
     * @param e
     *            the e
     */
    protected void jogwheelForFAMode(int playerId, MidiStroke e) {

        int data2 = e.message.getData2();
        // A reversal clears the counter and the next five events only count. The sixth consecutive
        // event in one direction moves the selection and clears the count, so a steady turn moves
        // one item per six events.
        calcJogwheelDirection(data2);
        if (jogStepCounter < 5) {
            jogStepCounter++;
            return;
        }

        jogStepCounter = 0;
        if (playerId == 1) {
            FileArchiveTree fileArchiveTree = AppFrames.getInstance()
                    .getGroupTree();
            // Player 1 walks the group tree, where direction 1 selects the previous node. Player 2
            // walks the track table, where direction 1 selects the next row. Any other id clears
            // the counter and changes nothing.
            if (jogDirection == 1) {
                // forwrd
                fileArchiveTree.selectPrevious();
            } else {
                // backward
                fileArchiveTree.selectNext();
            }
        } else if (playerId == 2) {
            FileArchiveTable fileArchiveTable = AppFrames.getInstance()
                    .getTrackTable();
            if (jogDirection == 1) {
                // forward
                fileArchiveTable.selectNextRow();
            } else {
                // backward
                fileArchiveTable.selectPreviousRow();
            }
        }

    }

    /**
     * Calculate the jogwheel direction
     * 
     * @param data2
     */
    protected void calcJogwheelDirection(int data2) {
        // The counter is cleared only on a real reversal, from 2 to 1 or from 1 to 2; on the first
        // event, with jogDirection still 0, the count is kept.
        if (data2 < jogwheelCenter) {
            if (jogDirection == 2) {
                jogStepCounter = 0;
            }
            jogDirection = 1;
        } else {
            if (jogDirection == 1) {
                jogStepCounter = 0;
            }
            jogDirection = 2;
        }
    }

    /**
     * Jogwheel in Playlist mode
     * 
     * @param playerId
     *            1 for left player, 2 for right player
     * @param e
     *            the triggering event
     */
    protected void jogwheelForPlaylistMode(int playerId, MidiStroke e) {
        int data2 = e.message.getData2();
        // Same direction rule as calcJogwheelDirection but split at 65, so a value of 64 is
        // direction 1 here while calcJogwheelDirection, with the default center, makes it
        // direction 2.
        if (data2 < 65) {
            // forwrd
            if (jogDirection == 2) {
                jogStepCounter = 0;
            }
            jogDirection = 1;
        } else {
            if (jogDirection == 1) {
                jogStepCounter = 0;
            }
            jogDirection = 2;
        }
        // As in FA mode, only the sixth consecutive event in one direction moves the selection.
        if (jogStepCounter < 5) {
            jogStepCounter++;
            return;
        }

        jogStepCounter = 0;

        // Direction 1 selects the next row of that deck's playlist table and direction 2 the
        // previous row; ids other than 1 and 2 do nothing past the counter reset.
        if (playerId == 1) {
            if (jogDirection == 1) {
                // forwrd
                getSoundPlayer1().getPlaylistPanel().getTable().selectNextRow();
            } else {
                // backward
                getSoundPlayer1().getPlaylistPanel().getTable().selectPreviousRow();
            }
        } else if (playerId == 2) {
            if (jogDirection == 1) {
                // forwrd
                getSoundPlayer2().getPlaylistPanel().getTable().selectNextRow();
            } else {
                // backward
                getSoundPlayer2().getPlaylistPanel().getTable().selectPreviousRow();
            }
        }

    }

    /**
     * Handle the mute option.
     */
    protected void _mute() {
        CueSelectAction action = new CueSelectAction(this);
        put(ActionId.ACTION_MIXER_MUTE, action);
    }

    /**
     * Handle the playlist focus option.
     */
    protected void _setPlaylistFocus() {
        FocusSwapAction action = new FocusSwapAction(this);
        put(ActionId.ACTION_GUI_CHANGE_PLAYER_FOCUS, action);
    }

    /**
     * Handle the change console mode option.
     */
    protected void _changeConsoleMode() {
        ModeCycleAction action = new ModeCycleAction(this);
        put(ActionId.ACTION_MIDI_CHANGE_CONSOLE_MODE, action);
    }

    /**
     * Handle the change tool switch panel option.
     */
    protected void _changeToolSwitchPanel() {
        OpenArchiveAction action = new OpenArchiveAction(this);
        put(ActionId.ACTION_GUI_CHANGE_TOOLSWITCHPANEL, action);
    }

    /**
     * Handle the change pitch mode option.
     */
    protected void _changePitchMode() {
        PlayerButtonClickAction action = new PlayerButtonClickAction(this);
        actionMap.put(ActionId.ACTION_SP_SWITCH_PITCH_TIME, action);
    }

    /**
     * FileArchive
     */
    protected void _openAndCloseTree() {
        // open and close tree
        OpenGroupAction openAction = new OpenGroupAction(this);
        put(ActionId.ACTION_FA_OPEN_SELECTED_GROUP, openAction);
        CloseGroupAction closeAction = new CloseGroupAction(this);
        put(ActionId.ACTION_FA_CLOSE_SELECTED_GROUP, closeAction);
    }

    /**
     * Open or close selected file archive group.
     */
    public void openOrCloseSelectedFileArchiveGroup() {
        // Toggles the selected node of the group tree: an expanded node is collapsed and any other
        // node is expanded, and the open branch does nothing when there is no selection.
        FileArchiveTree fileArchiveTree = AppFrames.getInstance().getGroupTree();
        TreePath tp = fileArchiveTree.getSelectionPath();
        if (fileArchiveTree.isExpanded(tp)) {
            this.closeSelectedFileArchiveGroup();
        } else {
            this.openSelectedFileArchiveGroup();
        }
    }

    /**
     * Open selected file archive group.
     */
    protected void openSelectedFileArchiveGroup() {
        FileArchiveTree fileArchiveTree = AppFrames.getInstance()
                .getGroupTree();
        TreePath tp = fileArchiveTree.getSelectionPath();
        // With nothing selected there is no path to expand, so the method returns without change.
        if (tp == null) {
            return;
        }
        fileArchiveTree.expandPath(tp);
    }

    /**
     * Close selected file archive group.
     */
    protected void closeSelectedFileArchiveGroup() {
        FileArchiveTree fileArchiveTree = AppFrames.getInstance().getGroupTree();
        TreePath tp = fileArchiveTree.getSelectionPath();
        fileArchiveTree.collapsePath(tp);
    }

    /**
     * Handle two "special" functions for FileArchive
     */
    protected void _searchForwardAndOpenTree() {
        SearchDispatchAction action = new SearchDispatchAction(this);
        actionMap.put(ActionId.ACTION_SPECIAL_SEARCH_FORWARD_AND_OPEN_TREE, action);
    }

    /**
     * _searchBackwardAndCloseTree.
     */
    protected void _searchBackwardAndCloseTree() {
        // super search backward or close folder
        BackwardNavigationAction action = new BackwardNavigationAction(this);
        actionMap.put(ActionId.ACTION_SPECIAL_SEARCH_BACKWARD_AND_CLOSE_TREE, action);
    }

    /**
     * Handles playlist Start.
     */
    protected void _loadSelectedPlaylistFile() {
        // Load selected playlist file
        PlaylistFileLoadAction action = new PlaylistFileLoadAction(this);
        put(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, action);
    }

    /**
     * loadSelectedPlaylistFile.
     * 
     * @param playerId
     *            the player id
     */
    public void loadSelectedPlaylistFile(int playerId) {
        if (playerId == 1) {
            getSoundPlayer1().loadSelectedTrack();
        } else if (playerId == 2) {
            getSoundPlayer2().loadSelectedTrack();
        }
    }

    /**
     * Handles playlist End
     */

    protected void _searchForwardAndAddToPlaylist() {
        ForwardNavigationAction action = new ForwardNavigationAction(this);
        actionMap.put(ActionId.ACTION_SPECIAL_SEARCH_FORWARD_AND_ADD_FILE_TO_PLAYLIST, action);
    }

    protected void _searchBackwardAndAddToPlaylist() {
        ModeRoutedAction action = new ModeRoutedAction(this);
        actionMap.put(ActionId.ACTION_SPECIAL_SEARCH_BACKWARD_AND_ADD_FILE_TO_PLAYLIST, action);
    }

    protected void _addFileArchiveFileToPlaylist() {
        SongLoadAction action = new SongLoadAction(this);
        actionMap.put(ActionId.ACTION_FA_ADD_TO_PLAYLIST, action);
    }

    /**
     * Loads the selected playlist song to a player.
     * 
     * @param playerId
     *            the player id
     */
    protected void loadSelectedSongToPlayer(int playerId) {
        // Only the first selected track is used; nothing happens when the array is null or empty,
        // or when its first entry is null.
        Track[] tracks = AppFrames.getInstance().getTrackTable().getSelectedTrackArray();
        if (tracks != null && tracks.length > 0) {
            Track track = tracks[0];
            if (track != null) {
                // The attach task is queued on the Swing event thread instead of running here, so
                // the load happens after this method has returned.
                SwingUtilities.invokeLater(new AttachListenerTask(this, playerId, track));
            }
        }
    }

    /**
     * Handle BPM Sync.
     */
    protected void _syncBPM() {
        StartPlaybackAction action = new StartPlaybackAction(this);
        put(ActionId.ACTION_SP_SYNC_BPM, action);
    }

    /**
     * Put.
     * 
     * @param id
     *            the id
     * @param action
     *            the action
     */
    protected void put(ActionDefinition id, Action action) {
        // ActionMap keeps one action per key, so a second put with the same id replaces the first.
        actionMap.put(id, action);
    }

    /**
     * Creates the search forward timers.
     */
    protected void createSearchForwardTimers() {
        // With an initial delay of 0, a 200 ms period and the default repeat setting, each timer
        // fires as soon as it starts and then every 200 ms until it is stopped.
        searchForwardTimers = new Timer[2];
        searchForwardTimers[0] = new Timer(200, new Player1SpeedUpListener(this));
        searchForwardTimers[0].setInitialDelay(0);

        searchForwardTimers[1] = new Timer(200, new Player2SpeedUpListener(this));
        searchForwardTimers[1].setInitialDelay(0);
    }

    /**
     * Creates the search backward timers.
     */
    protected void createSearchBackwardTimers() {
        searchBackwardTimers = new Timer[2];
        searchBackwardTimers[0] = new Timer(200, new Player1SpeedDownListener(this));
        searchBackwardTimers[0].setInitialDelay(0);

        searchBackwardTimers[1] = new Timer(200, new Player2SpeedDownListener(this));
        searchBackwardTimers[1].setInitialDelay(0);
    }

    /**
     * Creates the frame search backward timers.
     */
    protected void createFrameSearchBackwardTimers() {
        // Same 200 ms repeating pattern as the search timers, with one listener per deck.
        frameSearchBackwardTimers = new Timer[2];
        frameSearchBackwardTimers[0] = new Timer(200, new Player1ToggleListener(this));
        frameSearchBackwardTimers[0].setInitialDelay(0);

        frameSearchBackwardTimers[1] = new Timer(200, new PlayerTwoEnableListener(this));
        frameSearchBackwardTimers[1].setInitialDelay(0);
    }

    /**
     * Creates the frame search forward timers.
     */
    protected void createFrameSearchForwardTimers() {
        frameSearchForwardTimers = new Timer[2];
        frameSearchForwardTimers[0] = new Timer(200, new PlayerOneEnableListener(this));
        frameSearchForwardTimers[0].setInitialDelay(0);

        frameSearchForwardTimers[1] = new Timer(200, new PlayerTwoSecondaryListener(this));
        frameSearchForwardTimers[1].setInitialDelay(0);
    }

    /**
     * update pitch mode.
     */
    private void updatePitchMode() {

        // A stored mode of 0 makes that deck relative, and any other value makes it absolute.
        player1PitchRelative = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 0;

        player2PitchRelative = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 0;

    }

    /**
     * Gets the robot.
     * 
     * @return the robot
     */
    protected Robot getRobot() {
        // If creation throws, a warning is logged and null is returned; the next call tries again,
        // because the field is still null.
        if (robot == null) {
            try {
                robot = new Robot();
            } catch (AWTException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return robot;
    }

    /**
     * Gets the sound player panel.
     * 
     * @param playerID
     *            the player id
     * @return the sound player panel
     */
    public SoundPlayer getSoundPlayerPanel(int playerID) {

        // The cache is refilled when it is empty or when its deck index differs from the requested
        // id; id 1 gives the left player and every other id the right player.
        if (cachedSoundPlayerPanel == null || cachedSoundPlayerPanel.getDeckIndex() != playerID) {
            if (playerID == 1) {
                cachedSoundPlayerPanel = PlayerManager.getInstance().getLeftPlayer();
            } else {
                cachedSoundPlayerPanel = PlayerManager.getInstance().getRightPlayer();
            }
        }

        return cachedSoundPlayerPanel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.util.prefs.PreferenceChangeListener#preferenceChange(java.util.prefs
     * .PreferenceChangeEvent)
     */
    public void preferenceChange(PreferenceChangeEvent pce) {
        // The key is matched as a substring, so a change for either deck re-reads the modes of
        // both decks.
        if (pce.getKey().contains("soundplayerpitchslider_mode.")) {
            updatePitchMode();
        }
    }

    /**
     * _cutoff_onoff.
     */
    protected void _cutoff_onoff() {
        // Neither this registration nor the ones that follow is made by createDefaultActions; each
        // takes effect only when its method is called.
        TrackToggleAction action = new TrackToggleAction(this);
        put(ActionId.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, action);
    }

    /**
     * _flanger_onoff.
     */
    protected void _flanger_onoff() {
        TrackToggleAltAction action = new TrackToggleAltAction(this);
        put(ActionId.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, action);
    }

    /**
     * _mouse.
     */
    protected void _mouse() {
        MouseMoveHorizontalAction mouseXAction = new MouseMoveHorizontalAction(this);
        actionMap.put(ActionId.ACTION_GUI_MOUSE_X, mouseXAction);

        MouseMoveVerticalAction mouseYAction = new MouseMoveVerticalAction(this);
        actionMap.put(ActionId.ACTION_GUI_MOUSE_Y, mouseYAction);
    }

    /**
     * _next.
     */
    protected void _next() {
        // Uses the same ACTION_MIXER_NEXT id as _fade, so whichever of the two runs last decides
        // which action the id triggers.
        CueResetAction action = new CueResetAction(this);
        put(ActionId.ACTION_MIXER_NEXT, action);
    }

    /**
     * _pause.
     */
    protected void _pause() {
        PlayerClickAction action = new PlayerClickAction(this);
        put(ActionId.ACTION_SP_PAUSE, action);
    }

    /**
     * _pitch_value_fine_down.
     */
    protected void _pitchValueFineDown() {
        MasterIncreaseAction action = new MasterIncreaseAction(this);
        put(ActionId.ACTION_SP_PITCH_VALUE_DOWN, action);
    }

    /**
     * _pitch_value_fine_up.
     */
    protected void _pitchValueFineUp() {
        MasterDecreaseAction action = new MasterDecreaseAction(this);
        put(ActionId.ACTION_SP_PITCH_VALUE_UP, action);
    }

    /**
     * _play2.
     */
    protected void _play2() {
        ModeAwareAction action = new ModeAwareAction(this);
        // Shares ACTION_SP_PLAY with _play; calling it after construction replaces the
        // PlayerDoClickAction registered there.
        put(ActionId.ACTION_SP_PLAY, action);
    }

    /**
     * _directPlay.
     */
    protected void _directPlay() {
        PanelSelectAction action = new PanelSelectAction(this);
        put(ActionId.ACTION_SP_DIRECT_PLAY, action);
    }

    /**
     * _resonance_onoff.
     */
    protected void _resonance_onoff() {
        ToggleChannelSelectAction action = new ToggleChannelSelectAction(this);
        put(ActionId.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, action);
    }

    /**
     * _showMenu.
     */
    protected void _showMenu() {
        ToggleMasterSelectAction action = new ToggleMasterSelectAction(this);
        put(ActionId.ACTION_GUI_SHOW_MENU, action);
    }

    /**
     * _showPitchConfigDialog.
     */
    protected void _showPitchConfigDialog() {
        SetPanelHoldAction action = new SetPanelHoldAction(this);
        actionMap.put(ActionId.ACTION_SP_PITCH_SHOW_CONFIG_DIALOG, action);
    }

    /**
     * _useNextPitchRange.
     */
    public void _useNextPitchRange() {
        MuteChannelAction action = new MuteChannelAction(this);
        actionMap.put(ActionId.ACTION_SP_USE_NEXT_PITCHRANGE, action);
    }

    /**
     * createActionGUIShowFileArchive.
     * 
     * @return the action created
     */
    public Action createActionGUIShowFileArchive() {
        // Each of these factory methods returns a new action on every call and does not add it to
        // actionMap, so the caller decides where to bind it.
        MasterCueAction action = new MasterCueAction(this);
        return action;
    }

    /**
     * createActionGUIShowMixer.
     * 
     * @return the action created
     */
    public Action createActionGUIShowMixer() {
        MasterStopAction action = new MasterStopAction(this);
        return action;
    }

    /**
     * Creates the second direct play action.
     * 
     * @return the ActionListener created
     */
    public Action createDirectPlay2Action() {

        SetPanelSelectAction action = new SetPanelSelectAction(this);
        return action;
    }

    /**
     * Creates the direct play action.
     * 
     * @return the Action created
     */
    public Action createDirectPlayAction() {
        PulsePanelSelectAction action = new PulsePanelSelectAction(this);
        return action;
    }

    /**
     * createVinylSearchForwardResetTimers.
     */
    protected void createVinylSearchForwardResetTimers() {
        vinylSearchForwardResetTimers = new Timer[2];
        // Index 0 repeats with no delay while running and index 1 fires once; both start with no
        // initial delay.
        vinylSearchForwardResetTimers[0] = new Timer(0, new LeftVolumeDownAction(this));
        vinylSearchForwardResetTimers[0].setInitialDelay(0);
        vinylSearchForwardResetTimers[0].setCoalesce(true);
        vinylSearchForwardResetTimers[0].setRepeats(true);
        vinylSearchForwardResetTimers[1] = new Timer(1, new RightVolumeDownAction(this));

        vinylSearchForwardResetTimers[1].setInitialDelay(0);
        vinylSearchForwardResetTimers[1].setCoalesce(true);
        vinylSearchForwardResetTimers[1].setRepeats(false);
    }

    /**
     * createVinylSearchForwardTimers.
     */
    protected void createVinylSearchForwardTimers() {
        vinylSearchForwardTimers = new Timer[2];
        // With repeats off only the initial delay of 0 matters, so each of these timers fires once
        // as soon as it is started.
        vinylSearchForwardTimers[0] = new Timer(20, new ToggleSlotPlaybackAction(this));
        vinylSearchForwardTimers[0].setInitialDelay(0);
        vinylSearchForwardTimers[0].setCoalesce(true);
        vinylSearchForwardTimers[0].setRepeats(false);
        vinylSearchForwardTimers[1] = new Timer(200, new RightResetVolumeAction(this));
        vinylSearchForwardTimers[1].setInitialDelay(0);
        vinylSearchForwardTimers[1].setCoalesce(true);
        vinylSearchForwardTimers[1].setRepeats(false);
    }

    /**
     * getActionMap.
     * 
     * @return the actionMap
     */
    public ActionMap getActionMap() {
        return actionMap;
    }

    /**
     * Gets the focused sound player panel.
     * 
     * @return the focused sound player panel
     */
    public SoundPlayer getFocusedSoundPlayerPanel() {
        BasePlaylistView table;
        SoundPlayer mp;
        // The right player is returned only when its playlist table owns keyboard focus; in every
        // other case the left player is returned.
        mp = PlayerManager.getInstance().getRightPlayer();
        table = mp.getPlaylistPanel().getTable();

        if (table.isFocusOwner()) {
            return mp;
        } else {
            mp = PlayerManager.getInstance().getLeftPlayer();
            table = mp.getPlaylistPanel().getTable();

            return mp;
        }
    }

    /**
     * Gets the vendor id from the controller.
     * 
     * @return the vendor id
     */
    public String getVendorID() {
        // f07e7f0601f7
        byte[] myMsg = { (byte) 0xf0, (byte) 0x7e, (byte) 0x7f, (byte) 0x06, (byte) 0x01,
                (byte) 0xf7 };
        // A fixed six-byte system-exclusive message is built and sent with the next counter time
        // stamp. A message rejected as invalid is logged, not thrown, and the method returns an
        // empty string in both cases.
        int myMsgLen = myMsg.length;
        SysexMessage sysexMessage = new SysexMessage();
        try {
            sysexMessage.setMessage(myMsg, myMsgLen);
            this.midiReceiver.send(sysexMessage, this.getNextTimeStamp());
        } catch (InvalidMidiDataException e) {
            logger.log(Level.WARNING, "", e);
        }
        return "";
    }

    /**
     * initConsoleButtons.
     */
    public void initConsoleButtons() {
        logger.info("init Console Button Lights");
        // Each light object may still be unset, so only those that exist get initLight, left deck
        // before right deck in each group.
        if (player1ButtonLights != null) {
            player1ButtonLights.initLight();
        }
        if (player2ButtonLights != null) {
            player2ButtonLights.initLight();
        }

        if (player1PitchDisplay != null) {
            player1PitchDisplay.initLight();
        }

        if (player2PitchDisplay != null) {
            player2PitchDisplay.initLight();
        }

        if (player1PitchSlider != null) {
            player1PitchSlider.initLight();
        }
        if (player2PitchSlider != null) {
            player2PitchSlider.initLight();
        }
        if (player1SyncLights != null) {
            player1SyncLights.initLight();
        }
        if (player2SyncLights != null) {
            player2SyncLights.initLight();
        }
        if (player1PlayLights != null) {
            player1PlayLights.initLight();
        }
        if (player2PlayLights != null) {
            player2PlayLights.initLight();
        }
        if (player1CueLights != null) {
            player1CueLights.initLight();
        }
        if (player2CueLights != null) {
            player2CueLights.initLight();
        }
        if (player1EqLights != null) {
            player1EqLights.initLight();
        }
        if (player2EqLights != null) {
            player2EqLights.initLight();
        }

    }

    /**
     * Unlike jogwheelForPitching, this always starts from the fader level plus 100, splits the
     * directions at 65 and moves by pitchBendStep alone: with the default step of 2, a data2 of 10
     * raises the pitch by 2 and a data2 of 100 lowers it by 2.
     */
    protected synchronized void jogwheelForPitchingOld(int playerId, MidiStroke e) {

        int data2 = e.message.getData2();

        if (pitchTimers[playerId - 1].isRunning()) {
            pitchTimers[playerId - 1].stop();
        }
        SoundPlayer player;
        player = getSoundPlayerPanelByPlayerID(playerId);
        double faderLevel = player.getFaderLevel();
        double  value = faderLevel + 100;
        if (data2 < 65) {
            // speedup
            value += pitchBendStep;
        } else {
            // slowdown
            value -= pitchBendStep;
        }
        int playerIndex = playerId - 1;
        pitchTimers[playerIndex].start();
        getSoundPlayerPanelByPlayerID(playerId).getDeck().setPitch(value);

    }

    /**
     * Load action map.
     * 
     * @param jcomponent
     *            the component to load into
     */
    public void loadActionMap(JComponent jcomponent) {
        // Gives the component this controller's action map, so the component's input bindings
        // resolve to the actions registered here.
        jcomponent.setActionMap(actionMap);
    }

    /**
     * Send midi out.
     * 
     * @param pMidiCommand
     *            the MidiStroke to send
     */
    public synchronized void sendMidiOut(MidiStroke pMidiCommand) {
        // A message is dropped when there is no receiver or when MidiManager reports MIDI closed;
        // send failures are logged and not rethrown to the caller.
        if (this.midiReceiver != null && !MidiManager.closed) {
            try {
                this.midiReceiver.send(pMidiCommand.message,
                        this.getNextTimeStamp());
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    protected void sendMidiOut(MidiStroke pMidiCommand, boolean active) {
        if (this.midiReceiver != null && !MidiManager.closed) {
            // The stroke passed in is modified: data2 becomes 127 for on or 0 for off, and it
            // keeps that value after the call returns.
            if (active) {
                // turn on
                pMidiCommand.setData2(127);
            } else {
                // turn off
                pMidiCommand.setData2(0);
            }
            try {
                this.midiReceiver.send(pMidiCommand.message,
                        this.getNextTimeStamp());
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }

        }
    }

    /**
     * Get the next time stamp.
     * 
     * @return the nextTimeStamp
     */
    protected long getNextTimeStamp() {
        // Returns a running count, 1, 2, 3 and so on, rather than a clock reading; each controller
        // keeps its own counter.
        timeStampCounter += 1;
        return timeStampCounter;
    }

    /**
     * _setLoopIn.
     */
    protected void _setLoopIn() {
        PanelPlayTaskAction action = new PanelPlayTaskAction(this);
        put(ActionId.ACTION_SP_SET_LOOP_IN, action);
    }

    /**
     * _setLoopOut.
     * 
     * @param activateAfterSet
     *            the activate after set
     */
    protected void _setLoopOut(boolean activateAfterSet) {
        // The flag is fixed when the action is built; a later call with the other value replaces
        // the registration.
        TogglePanelSelectAction action = new TogglePanelSelectAction(this,
                activateAfterSet);
        put(ActionId.ACTION_SP_SET_LOOP_OUT, action);
    }

    /**
     * _setLoopOut. Warning: calls _setLoopOut(true);
     */
    protected void _setLoopOut() {
        // The no-argument form always passes true.
        _setLoopOut(true);
    }

    /**
     * _setLoopActive.
     */
    protected void _setLoopActive() {
        SlotPanelAction action = new SlotPanelAction(this);
        put(ActionId.ACTION_SP_SET_LOOP_ACTIVATE, action);
    }

    /**
     * _sampler.
     */
    public void _sampler() {

        // The slot buttons are looked up once, at registration, and handed only to the slot 1
        // action; this relies on the control panel's sample player being reachable through
        // PlayerManager when the method runs.
        PreferenceShortcutButton[] pb = PlayerManager.getInstance()
                .getControlPanel().getSamplePlayer().getSlotPanel().getSlotButtons();
        SampleSlot1ToggleAction slot1Action = new SampleSlot1ToggleAction(this, pb);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_1, slot1Action);

        SampleSlot2ToggleAction slot2Action = new SampleSlot2ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_2, slot2Action);

        SampleSlot3ToggleAction slot3Action = new SampleSlot3ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_3, slot3Action);

        SampleSlot4ToggleAction slot4Action = new SampleSlot4ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_4, slot4Action);

        SampleSlot5ToggleAction slot5Action = new SampleSlot5ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_5, slot5Action);

        SampleSlot6ToggleAction slot6Action = new SampleSlot6ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_6, slot6Action);

        SampleSlot7ToggleAction slot7Action = new SampleSlot7ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_7, slot7Action);

        SampleSlot8ToggleAction slot8Action = new SampleSlot8ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_8, slot8Action);

        SampleSlot9ToggleAction slot9Action = new SampleSlot9ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_9, slot9Action);

        SampleSlot10ToggleAction slot10Action = new SampleSlot10ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_10, slot10Action);

        SampleSlot11ToggleAction slot11Action = new SampleSlot11ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_11, slot11Action);

        SampleSlot12ToggleAction slot12Action = new SampleSlot12ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_12, slot12Action);
    }

    /**
     * The PopUp Menu for the Loadcue Buttons
     */

    public void _loadCuePoint() {
        // Registers six cue point ids, each bound to its own action object built around this
        // controller.
        MixerChannel1Action cuePoint1Action = new MixerChannel1Action(this);
        actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_1, cuePoint1Action);

        MixerChannel2Action cuePoint2Action = new MixerChannel2Action(this);
        actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_2, cuePoint2Action);

        MixerChannel3Action cuePoint3Action = new MixerChannel3Action(this);
        actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_3, cuePoint3Action);
        MixerChannel4Action cuePoint4Action = new MixerChannel4Action(this);
        actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_4, cuePoint4Action);
        MixerChannel5Action cuePoint5Action = new MixerChannel5Action(this);
        actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_5, cuePoint5Action);
        MixerChannel6Action cuePoint6Action = new MixerChannel6Action(this);
        actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_6, cuePoint6Action);
    }

    /**
     * Static, package-visible route from code that holds a controller to the private load-or-save
     * logic below.
     */
    static void selectMixerChannel(MidiConsoleController controller, int playerId, int cuePointId) {
        controller._loadOrSaveCuePoint(playerId, cuePointId);
    }

    /**
     * Loads a Cuepoint / Sets a Cuepoint - Depends on whether the cue save
     * mode is enabled for the player.
     * 
     * @param playerId
     *            the player id
     * @param cuePointId
     *            the cue point id
     */
    private void _loadOrSaveCuePoint(int playerId, int cuePointId) {
        SoundPlayer player = PlayerManager.getInstance().getPlayer(playerId);
        // Save mode is one-shot: after a save to the slot the preference is switched off, so the
        // next use on any slot of that player loads instead of saving.
        if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(playerId)) {
            player.saveCuePoint(cuePointId);
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(playerId, false);
        } else {
            player.loadCuePoint(cuePointId);
        }
    }

    /**
     * actionSwitchFadingModes.
     */
    protected void actionSwitchFadingModes() {
        ApplicationMenuOpenAction action = new ApplicationMenuOpenAction(this);
        put(ActionId.ACTION_MIXER_SWITCH_FADINGMODES, action);
    }

    /**
     * actionMoveCrossfaderToLeft.
     */
    protected void actionMoveCrossfaderToLeft() {
        // Each crossfader position has its own id and action, registered only when the matching
        // method is called.
        PrimaryButtonClickAction action = new PrimaryButtonClickAction(this);
        put(ActionId.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT, action);
    }

    /**
     * actionMoveCrossfaderToCenter.
     */
    protected void actionMoveCrossfaderToCenter() {
        SecondaryButtonClickAction action = new SecondaryButtonClickAction(this);
        put(ActionId.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER, action);
    }

    /**
     * actionMoveCrossfaderToRight.
     */
    protected void actionMoveCrossfaderToRight() {
        ClickAction action = new ClickAction(this);
        put(ActionId.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT, action);
    }

    /**
     * actionMoveSelectedFileToOtherPlaylist.
     */
    protected void actionMoveSelectedFileToOtherPlaylist() {
        LoadTracksAction action = new LoadTracksAction(this);
        put(ActionId.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST, action);
    }

}
