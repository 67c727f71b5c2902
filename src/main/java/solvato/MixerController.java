/*
 * Sets up the action bindings and LED output of one MIDI console on top of MidiConsoleController.
 * The constructor creates two pairs of 200 ms timers and takes decks 1 and 2 from PlayerManager.
 * It hooks listeners of this package onto each deck's play-pause button, next-track toggle and
 * waveform panel, and onto the left deck index. It then initialises the console buttons and sets
 * the two console-mode LEDs. createDefaultActions binds this console's actions after the inherited
 * ones and ends with _sampler for the sampler slots. Every listener and action gets this
 * controller, through which it can reach the public state below.
 */
package solvato;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * Controls the Hercules DJ Console Rmx: its actions (decks, mixer faders, crossfader, sampler) and its
 * LEDs. The LED numbers are those of the Hercules DJ Console family (HerculesConsoleController).
 */
public class MixerController extends MidiConsoleController {
    /**
     * Control change strokes for buttons and LEDs; all use 0 as first argument except toggleLight,
     * which shares control number 5 with switchLight and differs from it only by that argument.
     */
    public static final MidiStroke CONSOLE_MODE_PRIMARY_LED = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 15);
    public static final MidiStroke CONSOLE_MODE_SECONDARY_LED = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 16);
    public static final MidiStroke mixerModeButton1 = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 8);
    public static final MidiStroke mixerModeButton2 = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 3);
    public static final MidiStroke mixerModeButton3 = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 9);
    public static final MidiStroke mixerModeButton4 = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 2);
    public static final MidiStroke mixerModeButton5 = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 22);
    public static final MidiStroke modeLight = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 26);
    public static final MidiStroke BUTTON_MODE_MESSAGE = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 14);
    public static final MidiStroke CONSOLE_BUTTON_LED = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 17);
    public static final MidiStroke shortcutLight = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 13);
    public static final MidiStroke stateLight = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 18);
    public static final MidiStroke statusLight = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 0);
    public static final MidiStroke switchLight = new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 5);
    public static final MidiStroke toggleLight = new MidiStroke(1, KeyMap.CONTROL_CHANGE_STATUS, 5);

    /** the layer of the deck buttons: 0 repeat/skip/auto cue, 1 key lock/time display/loop */
    public static int buttonLayer = 0;

    /** the deck (1 or 2) that the rotary knob controls */
    public int consoleMode = 1;
    /** the deck that the play button controls */
    public int activePlayer = 1;
    /**
     * Both start as deck 1, the left player, in the constructor.
     */
    public SoundPlayer activeDeck;
    public SoundPlayer currentDeck;
    /**
     * Written only through setPlayer1Key and setPlayer2Key.
     */
    public int player1Key;
    public int player2Key;
    /**
     * Index 0 belongs to player 1 and index 1 to player 2; the constructor creates all four timers
     * but starts none of them.
     */
    public Timer[] timers;
    public Timer[] altTimers;

    /**
     * Order matters: super runs first, then the timers, then the deck controls and listeners, and
     * only after that initConsoleButtons and the LED messages.
     */
    public MixerController(Receiver midiOutDevice, int consoleId) {
        super(midiOutDevice, consoleId);

        // Each 200 ms timer gets its own listener built around this controller, which runs
        // whenever that timer fires once started.
        timers = new Timer[2];
        timers[0] = new Timer(200, new ResetPlayer1Listener(this));
        timers[1] = new Timer(200, new ResetPlayer2Listener(this));
        altTimers = new Timer[2];
        altTimers[0] = new Timer(200, new StopPlayer1Listener(this));
        altTimers[1] = new Timer(200, new PlayerResetActionListener(this));

        // Player 1 is the left deck and player 2 the right deck; both are used for every wiring
        // step below.
        SoundPlayer leftPlayer = PlayerManager.getInstance().getPlayer(1);
        SoundPlayer rightPlayer = PlayerManager.getInstance().getPlayer(2);
        activeDeck = leftPlayer;
        currentDeck = leftPlayer;
        // The inherited fields are pointed at each deck's play-pause button and next-track toggle,
        // and each one gets its own mode sender listener.
        player1PitchDisplay = leftPlayer.getPlayPauseButton();
        player1PitchDisplay.addListener(new MixerButtonModeSender1(this));
        player2PitchDisplay = rightPlayer.getPlayPauseButton();
        player2PitchDisplay.addListener(new MixerButtonModeSender2(this));
        player1PitchSlider = leftPlayer.getNextTrackToggle();
        player1PitchSlider.addListener(new MixerButtonModeSender3(this));
        player2PitchSlider = rightPlayer.getNextTrackToggle();
        player2PitchSlider.addListener(new MixerButtonModeSender4(this));
        // Mode changes of both waveform panels are also passed to this controller through these
        // two listeners.
        leftPlayer.getWaveformPanel().addListener(new MixerButtonModeSender5(this));
        rightPlayer.getWaveformPanel().addListener(new ModeLightListener(this));
        // Both light fields come from MixerRoot; the left deck's index gets the listener added on
        // the next line.
        crossfaderLights = MixerRoot.getInstance().getLeftDeck();
        mixerLights = MixerRoot.getInstance().getMixerPanel();
        MixerRoot.getInstance().getLeftDeck().getDeckIndex().addListener(new DualChannelResetListener(this));
        // Runs only after every control above is stored in its field.
        initConsoleButtons();
        // Starting LED state: primary console-mode LED on, secondary off.
        sendMidiOut(CONSOLE_MODE_PRIMARY_LED, true);
        sendMidiOut(CONSOLE_MODE_SECONDARY_LED, false);
    }

    @Override
    protected void createDefaultActions() {
        // The inherited defaults are put first; the bindings after this line are made for this
        // console.
        super.createDefaultActions();
        put(ActionId.ACTION_SP_PLAY, new PlayerPlayPauseAction(this));
        put(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new SoundPlayer1Action(this));
        put(ActionId.ACTION_SP_LOAD_SELECTED_FILE, new SoundPlayer2Action(this));
        put(ActionId.ACTION_SP_JOGWHEEL, new PitchBendAction(this));
        put(ActionId.ACTION_SP_SEARCH_FORWARD, new PlayerTimerToggleAction2(this));
        put(ActionId.ACTION_SP_SEARCH_BACKWARD, new PlayerAltTimerToggleAction(this));
        put(ActionId.ACTION_SP_SYNC_BPM, new PlayerPanelButtonClickAction(this));
        put(ActionId.ACTION_SP_SWITCH_PITCH_TIME, new PlayerTimeSaveRestoreAction(this));
        put(ActionId.ACTION_SP_SET_LOOP_ACTIVATE, new RepeatButtonToggleAction(this));
        put(ActionId.ACTION_SP_TRACK_FORWARD, new SkipButtonToggleAction(this));
        put(ActionId.ACTION_SP_CUE, new AutoCueButtonToggleAction(this));
        put(ActionId.ACTION_MIXER_CROSSFADER, new CrossfaderAction(this));
        put(ActionId.ACTION_MIXER_VOLUME, new DeckFaderAction(this));
        put(ActionId.ACTION_MIXER_GAIN, new DeckRotaryAction(this));
        put(ActionId.ACTION_MIXER_MASTER_VOLUME, new SetLevelAction(this));
        put(ActionId.ACTION_MIXER_SWITCH_FADINGMODES, new ToggleButtonSelectAction(this));
        put(ActionId.ACTION_MIDI_CHANGE_CONSOLE_MODE, new ConsoleModeAction(this));
        // Sampler bindings come last, through the overridable _sampler.
        _sampler();
    }

    @Override
    public void _sampler() {
        // Binds twelve sampler slots: 1 to 4 use SamplerSlotNToggle, 5 to 12 use
        // SampleSlotNToggleAction2.
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_1, new SamplerSlot1Toggle(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_2, new SamplerSlot2Toggle(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_3, new SamplerSlot3Toggle(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_4, new SamplerSlot4Toggle(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_5, new SampleSlot5ToggleAction2(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_6, new SampleSlot6ToggleAction2(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_7, new SampleSlot7ToggleAction2(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_8, new SampleSlot8ToggleAction2(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_9, new SampleSlot9ToggleAction2(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_10, new SampleSlot10ToggleAction2(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_11, new SampleSlot11ToggleAction2(this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_12, new SampleSlot12ToggleAction2(this));
    }

    /** keeps the key of deck 1 (restored after its position is re-applied) */
    public void setPlayer1Key(int key, boolean apply) {
        player1Key = key;
    }

    /**
     * Counterpart of setPlayer1Key for deck 2.
     */
    public void setPlayer2Key(int key, boolean apply) {
        player2Key = key;
    }
}
