/*
 * Connects a MIDI console controller to the application's two sound players and mixer panels, and
 * maps controller actions to handlers. The constructor stores each player's controls in inherited
 * fields and gives each control its own mode listener. Only after that does it call
 * initConsoleButtons. createDefaultActions fills the inherited action map, partly through the
 * underscore helpers that this class overrides. Jogwheel strokes either bend a deck's pitch
 * through a restartable timer or, once enough motion has built up, press a deck's slider control.
 * Lamps are driven through static helpers that call sendMidiOut.
 */
package solvato;

import javax.sound.midi.Receiver;

public final class MixerSurface extends MidiConsoleController {
    /**
     * These static strokes are shared by every instance. They all have the same first two
     * arguments and differ only in the third.
     */
    public final static MidiStroke firstModeButton = new MidiStroke(0, 176, 15);
    public final static MidiStroke secondModeButton = new MidiStroke(0, 176, 16);
    public static MidiStroke loadModeButton = new MidiStroke(0, 176, 22);
    public static MidiStroke previewModeButton = new MidiStroke(0, 176, 26);
    public final static MidiStroke threeButtonsModeButton = new MidiStroke(0, 176, 8);
    public final static MidiStroke pitchModeButton = new MidiStroke(0, 176, 9);
    /**
     * These two final fields are left blank here and get their values in the static block at the
     * end of the class, which runs after the initializers above it.
     */
    public final static MidiStroke keyModeButton;
    public final static MidiStroke tempoModeButton;
    /**
     * Unlike the other controls, the two waveform panels are kept in fields of this class rather
     * than in inherited ones.
     */
    private PitchModeButton waveformPanel1;
    private PitchModeButton waveformPanel2;


    public MixerSurface(Receiver receiver, int player) {
        super(receiver, 1);
        // The players are looked up by the fixed ids 1 and 2, and the constructor's player
        // argument is not used to pick them.
        SoundPlayer deck1 = PlayerManager.getInstance().getPlayer(1);
        SoundPlayer deck2 = PlayerManager.getInstance().getPlayer(2);
        // Each control is stored before it gets its listener, and the listener is built around
        // this controller.
        super.player1PitchDisplay = deck1.getPlayPauseButton();
        super.player1PitchDisplay.addModeListener(new ReloopThreeButtonsModeListener(this));
        super.player2PitchDisplay = deck2.getPlayPauseButton();
        super.player2PitchDisplay.addModeListener(new ReloopTempoModeListener(this));
        super.player1PitchSlider = deck1.getNextTrackToggle();
        super.player1PitchSlider.addModeListener(new ReloopPitchModeListener(this));
        super.player2PitchSlider = deck2.getNextTrackToggle();
        super.player2PitchSlider.addModeListener(new ReloopKeyModeListener(this));
        waveformPanel1 = deck1.getWaveformPanel();
        waveformPanel1.addModeListener(new ReloopLoadModeListener(this));
        waveformPanel2 = deck2.getWaveformPanel();
        waveformPanel2.addModeListener(new ReloopPreviewModeListener(this));
        super.crossfaderLights = MixerRoot.getInstance().getLeftDeck();
        super.mixerLights = MixerRoot.getInstance().getMixerPanel();
        // The toggle buttons of the left deck and of the mixer panel carry the first and second
        // mode listeners.
        MixerRoot.getInstance().getLeftDeck().getToggleButton().addModeListener(new ReloopFirstModeListener(this));
        MixerRoot.getInstance().getMixerPanel().getToggleButton().addModeListener(new ReloopSecondModeListener(this));
        // This runs last, after every control above has been stored and has its listener.
        initConsoleButtons();
    }

    @Override
    protected final void createDefaultActions() {
        // The base defaults go in first, and the entries below are added after them.
        super.createDefaultActions();
        super.actionMap.put(ActionId.ACTION_MIXER_GAIN, new GainAction(this));
        _setLoopIn();
        _setLoopOut();
        super.actionMap.put(ActionId.ACTION_MIXER_MASTER_VOLUME, new MasterVolumeAction2(this));
        // _jogwheel, _pitchFine and _fade are overridden further down in this class, so these
        // calls run those versions.
        _jogwheel();
        super.put(ActionId.ACTION_SP_PITCH_FADER, new PitchFaderAction2(this));
        super.put(ActionId.ACTION_MIXER_EQ_HIGH_KILL, new EqHighKillAction(this));
        super.put(ActionId.ACTION_MIXER_EQ_MID_KILL, new EqMidKillAction(this));
        super.put(ActionId.ACTION_MIXER_EQ_LOW_KILL, new EqLowKillAction(this));
        _directPlay();
        super.actionMap.put(ActionId.ACTION_MIXER_EFFECTS_CUTOFF, new EffectsCutoffAction(this));
        super.actionMap.put(ActionId.ACTION_MIXER_EFFECTS_FLANGER, new EffectsFlangerAction(this));
        super.actionMap.put(ActionId.ACTION_MIXER_EFFECTS_RESONANCE, new EffectsResonanceAction(this));
        _cutoff_onoff();
        _flanger_onoff();
        _resonance_onoff();
        super.actionMap.put(ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new FocusPlayer1Action(this));
        super.actionMap.put(ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new FocusPlayer2Action(this));
        super.actionMap.put(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new ReloopFocusedPanelAction(this));
        super.actionMap.put(ActionId.ACTION_PL_SCROLL, new PlaylistScrollAction(this));
        super.actionMap.put(ActionId.ACTION_MIDI_JOG_MODE, new JogModeAction(this));
        // The search helper is given a step of 0.5.
        _search(0.5D);
        super.actionMap.put(ActionId.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE, new ReloopDeckToggleAction(this));
        super.put(ActionId.ACTION_HERCULES_VOLUME_KNOB, new ReloopVolumeKnobAction(this));
        super.put(ActionId.ACTION_MIXER_VOLUME_INCREMENTAL, new ReloopJogAction(this));
        _pitchFine();
        _fade();
        super.put(ActionId.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, new OpenCloseGroupAction(this));
        super.put(ActionId.ACTION_SPECIAL_SWITCH_FOCUS_TABLE, new SwitchFocusTableAction2(this));
        super.put(ActionId.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_PLAYLIST, new SelectNextRowAction2(this));
        super.put(ActionId.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_PLAYLIST, new SelectPreviousRowAction2(this));
    }

    @Override
    public final SoundPlayer getFocusedSoundPlayerPanel() {
        SoundPlayer deck2 = PlayerManager.getInstance().getRightPlayer();
        BasePlaylistView tableView2 = deck2.getPlaylistPanel().getPlaylistView();
        // The right player wins only while its playlist view owns focus; in every other case,
        // including when nothing has focus, the left player is returned.
        if (tableView2.isFocusOwner()) {
            return deck2;
        }
        SoundPlayer deck1 = PlayerManager.getInstance().getLeftPlayer();
        deck1.getPlaylistPanel().getPlaylistView();
        return deck1;
    }

    @Override
    protected final void _jogwheel() {
        put(ActionId.ACTION_SP_JOGWHEEL, new JogwheelAction3(this));
    }

    @Override
    protected final synchronized void jogwheelForPitching(int playerID, MidiStroke stroke) {
        // playerID 1 uses timer index 0 and playerID 2 uses index 1. The timer is stopped here and
        // started again below, so it always follows the latest stroke.
        if (pitchTimers[playerID - 1].isRunning())
            pitchTimers[playerID - 1].stop();
        int value = stroke.getData2();
        SoundPlayer panel = getSoundPlayerPanelByPlayerID(playerID);
        double startPitchPercent = panel.getFaderLevel() + 100D;
        // Outside relative mode the bend is measured from 100 percent and ignores the fader level.
        if ((playerID == 1 && !player1PitchRelative) || (playerID == 2 && !player2PitchRelative))
            startPitchPercent = 100D;
        double pitchPercent;
        if (value > jogwheelCenter) {
            int fraction = ((127 - value) * pitchBendRange) / 65;
            pitchPercent = startPitchPercent + pitchBendStep + fraction;
        } else {
            int fraction = ((value - 1) * pitchBendRange) / 63;
            pitchPercent = startPitchPercent - pitchBendStep - fraction;
        }

        pitchTimers[playerID-1].start();
        panel.getDeck().setPitch(pitchPercent);
    }

    @Override
    protected final void jogwheelForFrameSearching(int playerID, MidiStroke stroke) {
        MidiStroke controlchange = stroke;
        int value;
        if ((value = stroke.message.getData2()) > jogwheelCenter)
            jogwheelAccumulator += 128 - value;
        else {
            jogwheelAccumulator += value;
        }
        // Once the threshold is reached, the count is reset and one press is made. The direction
        // comes from this stroke's value: above 64 presses the pitch slider, and anything else
        // presses the gain slider.
        if (jogwheelAccumulator >= jogwheelStepThreshold) {
            jogwheelAccumulator = 0;
            if (value > 64) {
                getSoundPlayerPanelByPlayerID(playerID).getPitchSlider().press();
            } else {
                getSoundPlayerPanelByPlayerID(playerID).getGainSlider().press();
            }
        }
    }

    @Override
    protected final void _fade() {
        put(ActionId.ACTION_MIXER_NEXT, new NextTrackAction(this));
        put(ActionId.ACTION_MIXER_AUTODJ, new AutoDjAction2(this));
    }

    @Override
    protected final void _pitchFine() {
        put(ActionId.ACTION_SP_PITCH_INCREMENTAL, new PitchIncrementalAction(this));
    }

    // the flag is ignored: these two always switch the light on (as in HerculesConsoleController)
    static void setLed(MixerSurface controller, MidiStroke command, boolean on) {
        controller.sendMidiOut(command, true);
    }

    static void switchLedOn(MixerSurface controller, MidiStroke command, boolean on) {
        controller.sendMidiOut(command, true);
    }

    // the flag is ignored: these two always switch the light off
    static void setLedOff(MixerSurface controller, MidiStroke command, boolean on) {
        controller.sendMidiOut(command, false);
    }

    static void switchLedOff(MixerSurface controller, MidiStroke command, boolean on) {
        controller.sendMidiOut(command, false);
    }

    static {
        // This block runs after the field initializers above, so it gives keyModeButton and
        // tempoModeButton their values once the other strokes already exist.
        keyModeButton = new MidiStroke(0, 176, 2);
        new MidiStroke(0, 176, 5);
        tempoModeButton = new MidiStroke(0, 176, 3);
        new MidiStroke(0, 176, 14);
        new MidiStroke(0, 176, 17);
        new MidiStroke(0, 176, 13);
        new MidiStroke(0, 176, 18);
        new MidiStroke(0, 176, 0);
    }

}
