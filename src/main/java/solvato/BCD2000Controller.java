/*
 * Wires the controller's LEDs to the application's button states. bindConsoleListeners takes
 * buttons from both sound players, from the two deck panels under MixerRoot and from the crossfade
 * toggle. It stores each one in a field and attaches a listener that holds this controller, and
 * the listeners call sendMidiOut, so a mode change on a bound component becomes a MIDI message.
 * The public MidiStroke constants name control-change targets for those messages.
 * registerPitchTimeAction adds the pitch/time action to the inherited actionMap, and both
 * overrides need PlayerManager and MixerRoot populated before they run.
 */
package solvato;

import javax.sound.midi.Receiver;

/**
 * Controls the BCD2000
 *
 */
public final class BCD2000Controller extends Bcd2000Mixer {

	/** MIDI Look up table for actions **/
	public static final MidiStroke BUTTON_LOOP_TOGGLE	= new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 18);
	/**
	 * Listeners address these strokes directly; ButtonModeListenerOne, for example, lights
	 * BUTTON_LOOP_TOGGLE when the first player's play/pause button reaches mode 1 and clears it
	 * otherwise.
	 */
	public static final MidiStroke BUTTON_SEARCH_BACK	= new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 17);
	public static final MidiStroke BUTTON_PLAY_MODE	= new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 10);
	public static final MidiStroke BUTTON_CUE_MODE	= new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS,  9);

	static {
		// Stroke 8 is created but never bound
		new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 8);
	}

	public static final MidiStroke BUTTON_SYNC_BPM	= new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS,  7);
	public static final MidiStroke BUTTON_PITCH_MODE	= new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 25);

	// Buttons
	private TovManualButton eqPanelPanel;

	/**
	 * These fields, like eqPanelPanel, are assigned only in bindConsoleListeners and stay null
	 * until it runs.
	 */
	private MuteButton deckOneButton;
	private MuteButton deckTwoButton;
	private LoopButton deckOneFader;
	private LoopButton deckTwoFader;


	/** Ctor **/
	public BCD2000Controller(Receiver midiThru, int thruFilter) {
		super(midiThru, 1);
	}


	@Override
	protected final void bindConsoleListeners() {
		// Each getter result is used at once, so a player or panel that is not there yet fails
		// with a NullPointerException on the first call made on it.
		SoundPlayer deck1 = PlayerManager.getInstance().getPlayer(1);
		SoundPlayer deck2 = PlayerManager.getInstance().getPlayer(2);
		player1PitchDisplay = deck1.getPlayPauseButton();
		player1PitchDisplay.addButtonModeListener(new ButtonModeListenerOne(this));
		player2PitchDisplay = deck2.getPlayPauseButton();
		player2PitchDisplay.addButtonModeListener(new PlayModeLedListener(this));
		player1PitchSlider = deck1.getNextTrackToggle();
		player1PitchSlider.addButtonModeListener(new SearchBackLedListener(this));
		player2PitchSlider = deck2.getNextTrackToggle();
		player2PitchSlider.addButtonModeListener(new CueModeLedListener(this));
		deckOneFader = deck1.getSkipButton();
		deckOneFader.addButtonModeListener(new SyncBpmLedListener(this));
		deckTwoFader = deck2.getSkipButton();
		deckTwoFader.addButtonModeListener(new MiddleModeLedListener(this));
		// From here the bindings alternate between the two panels, crossfaderLights first and
		// mixerLights second, pairing each first-deck component with its second-deck twin.
		crossfaderLights = MixerRoot.getInstance().getLeftDeck(); // Links to deck one
		mixerLights = MixerRoot.getInstance().getMixerPanel(); // Links to deck two
		player1EqLights = crossfaderLights.getTimeDisplay();
		player1EqLights.addButtonModeListener(new Player1ModeLedListener(this));
		player2EqLights = mixerLights.getTimeDisplay();
		player2EqLights.addButtonModeListener(new Player2ModeLedListener(this));
		player1VuMeter = crossfaderLights.getModeButton();
		player1VuMeter.addButtonModeListener(new FirstModeLedListener(this));
		player2VuMeter = mixerLights.getModeButton();
		player2VuMeter.addButtonModeListener(new ButtonModeListenerTwo(this));
		player1ButtonLights = crossfaderLights.getMonitorButton();
		player1ButtonLights.addButtonModeListener(new ButtonModeListenerThree(this));
		player2ButtonLights = mixerLights.getMonitorButton();
		player2ButtonLights.addButtonModeListener(new ButtonModeListenerFour(this));
		deckOneButton = crossfaderLights.getDeckIndex();
		deckOneButton.addButtonModeListener(new ButtonModeListenerFive(this));
		deckTwoButton = mixerLights.getDeckIndex();
		deckTwoButton.addButtonModeListener(new ButtonModeListenerSix(this));
		player1SyncLights = crossfaderLights.getToggleOne();
		player1SyncLights.addButtonModeListener(new EqOrderListenerOne(this));
		player2SyncLights = mixerLights.getToggleOne();
		player2SyncLights.addButtonModeListener(new EqOrderListenerTwo(this));
		player1PlayLights = crossfaderLights.getToggleTwo();
		player1PlayLights.addButtonModeListener(new Player1EqMidLedListener(this));
		player2PlayLights = mixerLights.getToggleTwo();
		player2PlayLights.addButtonModeListener(new Player2EqMidLedListener(this));
		player1CueLights = crossfaderLights.getToggleThree();
		player1CueLights.addButtonModeListener(new Player1EqOrderLedListener(this));
		player2CueLights = mixerLights.getToggleThree();
		player2CueLights.addButtonModeListener(new Player2EqOrderLedListener(this));
		// The crossfade toggle sits three levels down the crossfade panel; EffectsSelectAction
		// selects this same component.
		eqPanelPanel = MixerRoot.getInstance().getCrossfadePanel().getMixerSection().getCrossfadeToggle();
		eqPanelPanel.addButtonModeListener(new LastModeLedListener(this));
	}


	@Override
	protected final void registerPitchTimeAction() {
		// A new DoubleClickPlayersAction is built on every call and stored under
		// ACTION_SP_SWITCH_PITCH_TIME.
		DoubleClickPlayersAction pitchTimeAction = new DoubleClickPlayersAction(this);
		actionMap.put(ActionId.ACTION_SP_SWITCH_PITCH_TIME, pitchTimeAction);
	}

}
