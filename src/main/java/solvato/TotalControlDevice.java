/*
 * Connects a MIDI console to the player and mixer UI in two directions. The constructor attaches
 * listeners to deck, mixer and waveform controls so their state changes go out through sendMidiOut
 * to the console's LEDs, and createDefaultActions binds action objects that handle incoming
 * strokes under ActionId keys. initConsoleButtons resynchronises the hardware: clearAllLeds first
 * darkens everything, then each stored control is refreshed and a focus LED is lit. The fields set
 * in the constructor are shared state that initConsoleButtons reads, so it can only run after they
 * are assigned.
 */
package solvato;

import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;

import javax.sound.midi.Receiver;

public final class TotalControlDevice extends MidiConsoleController {

	// strokes that are only constructed, never kept
	static {
		new MidiStroke(0, KeyMap.noteOnStatus, 56);
		new MidiStroke(0, KeyMap.noteOnStatus, 57);
		new MidiStroke(0, KeyMap.noteOnStatus, 72);
		new MidiStroke(0, KeyMap.noteOnStatus, 73);
	}

	/**
	 * Every named stroke below uses KeyMap.noteOnStatus, and each last constructor argument lies
	 * between 48 and 86, the same span clearAllLeds walks.
	 */
	public static final MidiStroke p1LoopButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 58);

	public static final MidiStroke p2LoopButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 74);

	public static final MidiStroke p1CueButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 59);

	public static final MidiStroke p2CueButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 75);

	public static final MidiStroke p1EqHighKill = new MidiStroke(0,
			KeyMap.noteOnStatus, 82);

	public static final MidiStroke p1EqMidKill = new MidiStroke(0,
			KeyMap.noteOnStatus, 81);

	public static final MidiStroke p1EqLowKill = new MidiStroke(0,
			KeyMap.noteOnStatus, 80);

	public static final MidiStroke p2EqHighKill = new MidiStroke(0,
			KeyMap.noteOnStatus, 85);

	public static final MidiStroke p2EqMidKill = new MidiStroke(0,
			KeyMap.noteOnStatus, 84);

	public static final MidiStroke p2EqLowKill = new MidiStroke(0,
			KeyMap.noteOnStatus, 83);

	public static final MidiStroke p1SyncButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 51);

	public static final MidiStroke p1PlaylistButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 49);

	public static final MidiStroke p2PlaylistButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 50);

	static {
		new MidiStroke(0, KeyMap.noteOnStatus, 48);
	}

	public static final MidiStroke p1MonitorButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 68);

	public static final MidiStroke p2MonitorButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 69);

	public static final MidiStroke p1PflButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 70);

	static {
		new MidiStroke(0, KeyMap.noteOnStatus, 71);
		new MidiStroke(0, KeyMap.noteOnStatus, 2);
		new MidiStroke(0, KeyMap.noteOnStatus, 1);
		new MidiStroke(0, KeyMap.noteOnStatus, 21);
		new MidiStroke(0, KeyMap.noteOnStatus, 13);
	}

	public static final MidiStroke p2PflButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 53);

	public static final MidiStroke p1PlayButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 64);

	/**
	 * Within this class only the two focus strokes are sent, by initConsoleButtons, according to
	 * the focused deck.
	 */
	public static final MidiStroke p1FocusLed = new MidiStroke(0,
			KeyMap.noteOnStatus, 63);

	public static final MidiStroke p2FocusLed = new MidiStroke(0,
			KeyMap.noteOnStatus, 79);

	static {
		new MidiStroke(0, KeyMap.noteOnStatus, 55);
		new MidiStroke(0, KeyMap.noteOnStatus, 66);
	}

	public static final MidiStroke p1PitchUp = new MidiStroke(0,
			KeyMap.noteOnStatus, 54);

	public static final MidiStroke p1PitchDown = new MidiStroke(0,
			KeyMap.noteOnStatus, 65);

	public static final MidiStroke p1PitchBendButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 52);

	public static final MidiStroke p2PitchBendButton = new MidiStroke(0,
			KeyMap.noteOnStatus, 67);

	// Controls
	protected FaderControl pflMixLeft;

	protected FaderControl pflMixRight;

	/**
	 * p1CueRow and p2CueRow hold each player's cue-1 LoopInButton, p1EqRow and p2EqRow the cue-2
	 * LoopOutButton, and p1PhaseLed and p2PhaseLed the waveform panel; all are kept so
	 * initConsoleButtons can refresh them.
	 */
	private LoopInButton p1CueRow;

	private LoopInButton p2CueRow;

	private LoopOutButton p1EqRow;

	private LoopOutButton p2EqRow;

	private PitchModeButton p1PhaseLed;

	private PitchModeButton p2PhaseLed;

	public TotalControlDevice(Receiver receiver, int type) {
		// the given type is ignored; this controller always passes 1
		super(receiver, 1);

		this.pitchBendRange = 15;

		MidiPreferences_TotalControl.getInstance();

		createPitchTimer();

		SoundPlayer player1 = PlayerManager.getInstance().getPlayer(1);
		SoundPlayer player2 = PlayerManager.getInstance().getPlayer(2);

		// Each player's play/pause button and next-track toggle feed the ConsoleLed listeners:
		// player 1's button sets play or pause, player 2's button sets play, and each toggle sets
		// its player's cue LED.
		player1PitchDisplay = player1.getPlayPauseButton();
		player1PitchDisplay.addListener(new PlayerOneModeLedListener(this));
		player2PitchDisplay = player2.getPlayPauseButton();
		player2PitchDisplay.addListener(new PlayerTwoPlayLedListener(this));

		player1PitchSlider = player1.getNextTrackToggle();
		player1PitchSlider.addListener(new PlayerOneCueLedListener(this));
		player2PitchSlider = player2.getNextTrackToggle();
		player2PitchSlider.addListener(new PlayerTwoCueLedListener(this));

		// The cue-1 and cue-2 buttons of both players each get their own numbered listener, and
		// every listener is constructed with this device so it can send output.
		p1CueRow = player1.getCue1Button();
		p1CueRow.addListener(new MidiSendButtonListener1(this));
		p2CueRow = player2.getCue1Button();
		p2CueRow.addListener(new MidiSendButtonListener2(this));
		p1EqRow = player1.getCue2Button();

		p1EqRow.addListener(new MidiSendButtonListener3(this));
		p2EqRow = player2.getCue2Button();

		p2EqRow.addListener(new MidiSendButtonListener4(this));
		// Controls on the player 1 side come from the left deck and player 2's from the mixer
		// panel, the same split the EQ kill actions use for incoming strokes. The field names here
		// follow the inherited declarations, not the control stored: player1SyncLights, for
		// example, holds the left deck's high EQ kill.
		crossfaderLights = MixerRoot.getInstance().getLeftDeck();
		mixerLights = MixerRoot.getInstance().getMixerPanel();
		player1VuMeter = crossfaderLights.getVuMeter();
		player1VuMeter.addListener(new MidiSendButtonListener5(this));
		player2VuMeter = mixerLights.getVuMeter();
		player2VuMeter.addListener(new MidiSendButtonListener6(this));
		player1EqLights = crossfaderLights.getEqLights();
		player1EqLights.addListener(new MidiSendButtonListener7(this));
		player2EqLights = mixerLights.getEqLights();
		player2EqLights.addListener(new MidiSendButtonListener8(this));
		player1JogLights = crossfaderLights.getSyncButton();
		player1JogLights.addListener(new MidiSendButtonListener9(this));
		player2JogLights = mixerLights.getSyncButton();
		player2JogLights.addListener(new MidiSendButtonListener10(this));
		player1SyncLights = crossfaderLights.getEqHighKill();
		player1SyncLights.addListener(new MidiSendButtonListener11(this));
		player2SyncLights = mixerLights.getEqHighKill();
		player2SyncLights.addListener(new MidiSendButtonListener12(this));
		player1CueLights = crossfaderLights.getEqMidKill();
		player1CueLights.addListener(new MidiSendButtonListener13(this));
		player2PlayLights = mixerLights.getEqMidKill();
		player2PlayLights.addListener(new MidiSendButtonListener14(this));
		player2CueLights = crossfaderLights.getEqLowKill();
		player2CueLights.addListener(new MidiSendButtonListener15(this));
		player1PlayLights = mixerLights.getEqLowKill();
		player1PlayLights.addListener(new P2EqHighKillModeListener(this));
		player1ButtonLights = crossfaderLights.getMonitorButton();
		player1ButtonLights.addListener(new P2PflModeListener(this));
		player2ButtonLights = mixerLights.getMonitorButton();
		player2ButtonLights.addListener(new P1PlayModeListener(this));
		// Each waveform panel is a PitchModeButton, the same control SwitchPitchTimeRunnable
		// clicks.
		p1PhaseLed = getSoundPlayer1().getWaveformPanel();
		p1PhaseLed.addListener(new P1PitchUpModeListener(this));
		p2PhaseLed = getSoundPlayer2().getWaveformPanel();
		p2PhaseLed.addListener(new P1PitchDownModeListener(this));
		// This runs last because it refreshes every control stored above; calling it earlier would
		// reach fields that are still null and throw NullPointerException.
		initConsoleButtons();
	}

	/**
	 * Mixes inherited helper calls with direct bindings. _crossfader, _pitch, _setLoopIn,
	 * _setLoopOut and _monitorSwitch resolve to the final overrides below, which swap in this
	 * controller's own action classes. Bindings go either through put or straight into actionMap,
	 * and each action receives this device.
	 */
	@Override
	protected final void createDefaultActions() {

		_play();
		_pause();
		_stop();
		_pitch();
		actionVolume();
		_crossfader();
		_eq();
		EqHighKillAction eqHighKill = new EqHighKillAction(this);
		put(ActionId.ACTION_MIXER_EQ_HIGH_KILL, eqHighKill);
		EqMidKillAction2 eqMidKill = new EqMidKillAction2(this);
		put(ActionId.ACTION_MIXER_EQ_MID_KILL, eqMidKill);
		EqLowKillAction2 eqLowKill = new EqLowKillAction2(this);
		put(ActionId.ACTION_MIXER_EQ_LOW_KILL, eqLowKill);
		_searchForward();
		_searchBackward();
		_monitorSwitch();
		_jogwheel();
		_pitchBendUp();
		_pitchBendDown();
		PitchStepAction pitchStepUp = new PitchStepAction(this);
		put(ActionId.ACTION_SP_PITCH_VALUE_UP, pitchStepUp);
		PitchResetAction pitchStepDown = new PitchResetAction(this);
		put(ActionId.ACTION_SP_PITCH_VALUE_DOWN, pitchStepDown);
		SignedValueAction cutOffAction = new SignedValueAction(this);
		actionMap.put(ActionId.ACTION_MIXER_EFFECTS_CUTOFF, cutOffAction);
		FlangerKnobAction flangerKnobAction = new FlangerKnobAction(this);
		actionMap.put(ActionId.ACTION_MIXER_EFFECTS_FLANGER, flangerKnobAction);
		ResonanceKnobAction resonanceKnobAction = new ResonanceKnobAction(this);
		actionMap.put(ActionId.ACTION_MIXER_EFFECTS_RESONANCE,
				resonanceKnobAction);
		_cutoff_onoff();
		_resonance_onoff();
		_flanger_onoff();
		GainAction2 gainAction = new GainAction2(this);
		actionMap.put(ActionId.ACTION_MIXER_GAIN, gainAction);
		_setLoopIn();
		_setLoopOut();
		PflMixAction pflMixAction = new PflMixAction(this);
		put(ActionId.ACTION_MIXER_PFL_MIX, pflMixAction);
		_next();
		PlaylistScrollAction2 plScrollAction = new PlaylistScrollAction2(this);
		actionMap.put(ActionId.ACTION_PL_SCROLL, plScrollAction);
		PlaylistLoadAction plLoadAction = new PlaylistLoadAction(this);
		actionMap.put(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE,
				plLoadAction);
		Player1PlayActionListener player1FocusAction = new Player1PlayActionListener(
				this);
		actionMap.put(ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1,
				player1FocusAction);
		Player2PlayActionListener player2FocusAction = new Player2PlayActionListener(
				this);
		actionMap.put(ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2,
				player2FocusAction);
		VolumeAction volumeAction = new VolumeAction(this);
		actionMap.put(ActionId.ACTION_MIXER_MASTER_VOLUME, volumeAction);
		TotalControlSwitchPitchTimeAction switchPitchTimeAction = new TotalControlSwitchPitchTimeAction(
				this);
		actionMap.put(ActionId.ACTION_SP_SWITCH_PITCH_TIME,
				switchPitchTimeAction);
		_syncBPM();
	}

	@Override
	protected final void _crossfader() {
		CrossfaderAction2 action = new CrossfaderAction2(this);
		actionMap.put(ActionId.ACTION_MIXER_CROSSFADER, action);
	}

	@Override
	protected final void _pitch() {
		PitchFaderAction3 action = new PitchFaderAction3(this);
		put(ActionId.ACTION_SP_PITCH_FADER, action);
	}

	@Override
	protected final void _setLoopIn() {
		SetLoopInAction action = new SetLoopInAction(this);
		put(ActionId.ACTION_SP_SET_LOOP_IN, action);
	}

	@Override
	protected final void _setLoopOut() {
		SetLoopOutAction action = new SetLoopOutAction(this);
		put(ActionId.ACTION_SP_SET_LOOP_OUT, action);
	}

	@Override
	public final void initConsoleButtons() {
		// reset all lights
		logger.info("init Console Button Lights");
		// Clearing comes before the refreshes so the console starts from a dark state, and the
		// refreshes below rebuild it from the current control state.
		this.clearAllLeds();

		p1CueRow.refresh();
		p2CueRow.refresh();
		p1EqRow.refresh();
		p2EqRow.refresh();

		player1PitchDisplay.refresh();
		player2PitchDisplay.refresh();
		player1PitchSlider.refresh();
		player2PitchSlider.refresh();

		player1SyncLights.refresh();
		player2SyncLights.refresh();

		player1CueLights.refresh();
		player2PlayLights.refresh();

		player2CueLights.refresh();
		player1PlayLights.refresh();

		player1EqLights.refresh();
		player2EqLights.refresh();

		player1VuMeter.refresh();
		player2VuMeter.refresh();

		// jog buttons
		player1JogLights.refresh();
		player2JogLights.refresh();

		player1ButtonLights.refresh();
		player2ButtonLights.refresh();

		// focus LEDs
		SoundPlayer focusedPlayer = this.getFocusedSoundPlayerPanel();
		// Only deck index 1 or 2 lights a focus LED. With any other index both stay dark from
		// clearAllLeds, whose note-on loop covers 63 and 79, the numbers the two focus strokes
		// carry.
		if (focusedPlayer.getDeckIndex() == 1) {
			sendMidiOut(p1FocusLed, true);
		} else if (focusedPlayer.getDeckIndex() == 2) {
			sendMidiOut(p2FocusLed, true);
		}

		p1PhaseLed.refresh();
		p2PhaseLed.refresh();
	}

	@Override
	protected final void _monitorSwitch() {
		MonitorSwitchAction action = new MonitorSwitchAction(this);
		actionMap.put(ActionId.ACTION_MIXER_MONITOR_ONOFF, action);
	}

	/**
	 * Turns the console dark in three passes. First it sends control change value 0 for every
	 * number from 0x30 to 0x56 (48 to 86, 39 messages). Then it sends note-on with velocity 0 for
	 * the same 39 numbers. Last, it sends each ConsoleLed message with the off flag. The six
	 * ConsoleLed numbers (60 to 62 and 76 to 78) already lie in that span, so the last pass
	 * repeats them through the boolean sendMidiOut overload.
	 */
	public final void clearAllLeds() {
		MidiStroke stroke = new MidiStroke();
		for (int ctrl = 0x30; ctrl <= 0x56; ctrl++) {
			// One stroke object is rebuilt in place for each message, so each setMessage replaces
			// the previous content before the next send.
			stroke.setMessage(0, MidiMessageType.CONTROL_CHANGE.status, ctrl, 0);
			sendMidiOut(stroke);
		}
		for (int key = 0x30; key <= 0x56; key++) {
			stroke.setMessage(0, MidiMessageType.NOTE_ON.status, key, 0);
			sendMidiOut(stroke);
		}

		// getAll returns a clone of values(), so this loop covers all six LEDs in declaration
		// order.
		for (ConsoleLed led : ConsoleLed.getAll()) {
			sendMidiOut(led.message, false);
		}
	}
}
