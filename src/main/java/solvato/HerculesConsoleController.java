/*
 * Connects a MIDI console to the two sound players and the mixer. The constructor takes players 1
 * and 2 from PlayerManager and the left deck and mixer panel from MixerRoot. It stores their
 * controls in inherited fields, adds a listener to each so their changes can be sent out to the
 * console, and then calls initConsoleButtons. createDefaultActions fills the action map with one
 * action object per ActionId, and each object holds this controller so it can read jogwheelCenter,
 * consolePreferences or the action map itself. The static MidiStroke fields are outgoing commands,
 * and the four static helpers send one of them on or off.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;

import javax.sound.midi.Receiver;

public final class HerculesConsoleController
extends MidiConsoleController {
    /**
     * The mode strokes share their first two arguments and differ only in the last one. The two
     * set here exist before the static block runs, while each final field declared without a value
     * must be assigned exactly once in that block.
     */
    public static final MidiStroke firstModeButton = new MidiStroke(0, 176, 15);
    public static final MidiStroke secondModeButton = new MidiStroke(0, 176, 16);
    /**
     * These two are public and not final, so other code can replace them after the static block
     * has set them.
     */
    public static MidiStroke loadModeButton;
    public static MidiStroke previewModeButton;
    public static final MidiStroke threeButtonsModeButton;
    public static final MidiStroke pitchModeButton;
    public static final MidiStroke keyModeButton;
    public static final MidiStroke tempoModeButton;
    /**
     * These hold the waveform panels of players 1 and 2, typed as PitchModeButton. Each is
     * assigned once in the constructor and gets its own sender listener there.
     */
    private PitchModeButton primaryDeckEventSource;
    private PitchModeButton secondaryDeckEventSource;
    /**
     * Taken from the preferences singleton when the controller is built; SampleCueModeAction reads
     * and flips the sample cue mode through this field.
     */
    protected MidiPreferences_HerculesConsole consolePreferences = MidiPreferences_HerculesConsole.getInstance();

    static {
        // some commands are constructed without being kept
        new MidiStroke(0, 176, 14);
        new MidiStroke(0, 176, 17);
        new MidiStroke(0, 176, 13);
        new MidiStroke(0, 176, 18);
        loadModeButton = new MidiStroke(0, 176, 22);
        previewModeButton = new MidiStroke(0, 176, 26);
        threeButtonsModeButton = new MidiStroke(0, 176, 8);
        new MidiStroke(0, 176, 0);
        pitchModeButton = new MidiStroke(0, 176, 9);
        keyModeButton = new MidiStroke(0, 176, 2);
        new MidiStroke(0, 176, 5);
        tempoModeButton = new MidiStroke(0, 176, 3);
    }

    /**
     * Hands the receiver and the value 1 to the superclass and then wires the listeners.
     * initConsoleButtons runs last, once all six player controls, both light panels and both
     * deck-index listeners are in place.
     */
    public HerculesConsoleController(Receiver midiOutDevice, int jogwheelValue) {
        super(midiOutDevice, 1);
        HerculesConsoleController herculesConsoleController = this;
        // Player 1 fills the player1 fields and primaryDeckEventSource, and player 2 fills the
        // player2 fields and secondaryDeckEventSource. player1PitchDisplay actually holds the
        // play/pause button and player1PitchSlider the next-track toggle, and each control gets a
        // differently numbered sender.
        SoundPlayer leftPlayer = PlayerManager.getInstance().getPlayer(1);
        SoundPlayer rightPlayer = PlayerManager.getInstance().getPlayer(2);
        herculesConsoleController.player1PitchDisplay = leftPlayer.getPlayPauseButton();
        herculesConsoleController.player1PitchDisplay.addListener(new ConsoleButtonModeSender1(herculesConsoleController));
        herculesConsoleController.player2PitchDisplay = rightPlayer.getPlayPauseButton();
        herculesConsoleController.player2PitchDisplay.addListener(new ConsoleButtonModeSender2(herculesConsoleController));
        herculesConsoleController.player1PitchSlider = leftPlayer.getNextTrackToggle();
        herculesConsoleController.player1PitchSlider.addListener(new ConsoleButtonModeSender3(herculesConsoleController));
        herculesConsoleController.player2PitchSlider = rightPlayer.getNextTrackToggle();
        herculesConsoleController.player2PitchSlider.addListener(new ConsoleButtonModeSender4(herculesConsoleController));
        herculesConsoleController.primaryDeckEventSource = leftPlayer.getWaveformPanel();
        herculesConsoleController.primaryDeckEventSource.addListener(new ConsoleButtonModeSender5(herculesConsoleController));
        herculesConsoleController.secondaryDeckEventSource = rightPlayer.getWaveformPanel();
        herculesConsoleController.secondaryDeckEventSource.addListener(new ConsoleButtonModeSender6(herculesConsoleController));
        // crossfaderLights is the left deck and mixerLights is the mixer panel; a listener on each
        // one's deck index is added separately just below.
        herculesConsoleController.crossfaderLights = MixerRoot.getInstance().getLeftDeck();
        herculesConsoleController.mixerLights = MixerRoot.getInstance().getMixerPanel();
        MixerRoot.getInstance().getLeftDeck().getDeckIndex().addListener(new ChannelZeroCc15Sender(herculesConsoleController));
        MixerRoot.getInstance().getMixerPanel().getDeckIndex().addListener(new ChannelOneCc15Sender(herculesConsoleController));
        herculesConsoleController.initConsoleButtons();
    }

    @Override
    protected final void createDefaultActions() {
        super.createDefaultActions();
        HerculesConsoleController herculesConsoleController = this;
        ConsoleModeToggleAction consoleModeToggleAction = new ConsoleModeToggleAction(herculesConsoleController);
        herculesConsoleController.actionMap.put(ActionId.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE, consoleModeToggleAction);
        herculesConsoleController = this;
        VolumeKnobAction volumeKnobAction = new VolumeKnobAction(herculesConsoleController);
        herculesConsoleController.put(ActionId.ACTION_HERCULES_VOLUME_KNOB, volumeKnobAction);
        herculesConsoleController = this;
        PitchNudgeAction pitchNudgeAction = new PitchNudgeAction(herculesConsoleController);
        herculesConsoleController.put(ActionId.ACTION_MIXER_VOLUME_INCREMENTAL, pitchNudgeAction);
        // These overridden helpers add the pitch-fine entry, then the mixer-next and auto-DJ
        // entries.
        _pitchFine();
        _fade();
        herculesConsoleController = this;
        OpenOrCloseArchiveGroupAction openOrCloseArchiveGroupAction = new OpenOrCloseArchiveGroupAction(herculesConsoleController);
        herculesConsoleController.put(ActionId.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, openOrCloseArchiveGroupAction);
        herculesConsoleController = this;
        SwitchFocusTableAction switchFocusTableAction = new SwitchFocusTableAction(herculesConsoleController);
        herculesConsoleController.put(ActionId.ACTION_SPECIAL_SWITCH_FOCUS_TABLE, switchFocusTableAction);
        herculesConsoleController = this;
        SelectNextRowAction selectNextRowAction = new SelectNextRowAction(herculesConsoleController);
        herculesConsoleController.put(ActionId.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_PLAYLIST, selectNextRowAction);
        herculesConsoleController = this;
        SelectPreviousRowAction selectPreviousRowAction = new SelectPreviousRowAction(herculesConsoleController);
        herculesConsoleController.put(ActionId.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_PLAYLIST, selectPreviousRowAction);
        // Adds twelve sampler slot entries, then six cue-point entries.
        _sampler();
        _loadCuePoint();
        HerculesConsoleController herculesConsoleController2 = this;
        SampleCueModeAction sampleCueModeAction = new SampleCueModeAction(herculesConsoleController2);
        herculesConsoleController2.put(ActionId.ACTION_SWITCH_SAMPLE_CUE_MODE, sampleCueModeAction);
    }

    @Override
    public final void _sampler() {
        SamplePlayerSlot1Action samplePlayerSlot1Action = new SamplePlayerSlot1Action(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_1, samplePlayerSlot1Action);
        SamplePlayerSlot2Action samplePlayerSlot2Action = new SamplePlayerSlot2Action(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_2, samplePlayerSlot2Action);
        SampleSlot3ToggleAltAction sampleSlot3ToggleAltAction = new SampleSlot3ToggleAltAction(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_3, sampleSlot3ToggleAltAction);
        SampleSlot4ToggleAltAction sampleSlot4ToggleAltAction = new SampleSlot4ToggleAltAction(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_4, sampleSlot4ToggleAltAction);
        SampleSlot5ToggleAltAction sampleSlot5ToggleAltAction = new SampleSlot5ToggleAltAction(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_5, sampleSlot5ToggleAltAction);
        SampleSlot6ToggleAltAction sampleSlot6ToggleAltAction = new SampleSlot6ToggleAltAction(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_6, sampleSlot6ToggleAltAction);
        SampleSlot7ToggleAltAction sampleSlot7ToggleAltAction = new SampleSlot7ToggleAltAction(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_7, sampleSlot7ToggleAltAction);
        SampleSlot8ToggleAltAction sampleSlot8ToggleAltAction = new SampleSlot8ToggleAltAction(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_8, sampleSlot8ToggleAltAction);
        SampleSlot9ToggleAltAction sampleSlot9ToggleAltAction = new SampleSlot9ToggleAltAction(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_9, sampleSlot9ToggleAltAction);
        SamplePlayerSlot10Action samplePlayerSlot10Action = new SamplePlayerSlot10Action(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_10, samplePlayerSlot10Action);
        SamplePlayerSlot11Action samplePlayerSlot11Action = new SamplePlayerSlot11Action(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_11, samplePlayerSlot11Action);
        SamplePlayerSlot12Action samplePlayerSlot12Action = new SamplePlayerSlot12Action(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_12, samplePlayerSlot12Action);
    }

    @Override
    public final void _loadCuePoint() {
        LoadCuePoint1Action loadCuePoint1Action = new LoadCuePoint1Action(this);
        this.actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_1, loadCuePoint1Action);
        LoadCuePoint2Action loadCuePoint2Action = new LoadCuePoint2Action(this);
        this.actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_2, loadCuePoint2Action);
        LoadCuePoint3Action loadCuePoint3Action = new LoadCuePoint3Action(this);
        this.actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_3, loadCuePoint3Action);
        LoadCuePoint4Action loadCuePoint4Action = new LoadCuePoint4Action(this);
        this.actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_4, loadCuePoint4Action);
        LoadCuePoint5Action loadCuePoint5Action = new LoadCuePoint5Action(this);
        this.actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_5, loadCuePoint5Action);
        LoadCuePoint6Action loadCuePoint6Action = new LoadCuePoint6Action(this);
        this.actionMap.put(ActionId.ACTION_SP_LOAD_CUEPOINT_6, loadCuePoint6Action);
    }

    @Override
    protected final void _fade() {
        MixerNextAction mixerNextAction = new MixerNextAction(this);
        this.put(ActionId.ACTION_MIXER_NEXT, mixerNextAction);
        AutoDjAction autoDjAction = new AutoDjAction(this);
        this.put(ActionId.ACTION_MIXER_AUTODJ, autoDjAction);
    }

    @Override
    protected final void _pitchFine() {
        PitchFineAction pitchFineAction = new PitchFineAction(this);
        this.put(ActionId.ACTION_SP_PITCH_INCREMENTAL, pitchFineAction);
    }

    // the flag is ignored: these two always switch the light on
    static void setLed(HerculesConsoleController controller, MidiStroke command, boolean on) {
        controller.sendMidiOut(command, true);
    }

    static void switchLedOn(HerculesConsoleController controller, MidiStroke command, boolean on) {
        controller.sendMidiOut(command, true);
    }

    // the flag is ignored: these two always switch the light off
    static void setLedOff(HerculesConsoleController controller, MidiStroke command, boolean on) {
        controller.sendMidiOut(command, false);
    }

    static void switchLedOff(HerculesConsoleController controller, MidiStroke command, boolean on) {
        controller.sendMidiOut(command, false);
    }
}
