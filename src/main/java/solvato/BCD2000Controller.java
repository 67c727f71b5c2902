package solvato;

import javax.sound.midi.Receiver;

/**
 * Controls the BCD2000
 *
 */
public final class BCD2000Controller extends Bcd2000Mixer {

	/** MIDI Look up table for actions **/
	public static final MidiStroke BUTTON_LOOP_TOGGLE	= new MidiStroke(0, KeyMap.CONTROL_CHANGE_STATUS, 18);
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

	private MuteButton deckOneButton;
	private MuteButton deckTwoButton;
	private LoopButton deckOneFader;
	private LoopButton deckTwoFader;
	private ParameterizedControl deck1TimeDisplay;
	private ParameterizedControl deck2TimeDisplay;
	private ParameterizedControl deck1Fader;
	private ParameterizedControl deck2Fader;
	private MonitorButton deck1Waveform;
	private MonitorButton deck2Waveform;
	private ParameterizedControl deck1SkipButton;
	private ParameterizedControl deck2SkipButton;
	private ParameterizedControl deck1Cue1Button;
	private ParameterizedControl deck2Cue1Button;
	private ParameterizedControl deck1Cue2Button;
	private ParameterizedControl deck2Cue2Button;


	/** Ctor **/
	public BCD2000Controller(Receiver midiThru, int thruFilter) {
		super(midiThru, 1);
	}


	@Override
	protected final void bindConsoleListeners() {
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
		crossfaderLights = MixerRoot.getInstance().getLeftDeck(); // Links to deck one
		mixerLights = MixerRoot.getInstance().getMixerPanel(); // Links to deck two
		deck1TimeDisplay = crossfaderLights.getTimeDisplay();
		deck1TimeDisplay.addButtonModeListener(new Player1ModeLedListener(this));
		deck2TimeDisplay = mixerLights.getTimeDisplay();
		deck2TimeDisplay.addButtonModeListener(new Player2ModeLedListener(this));
		deck1Fader = crossfaderLights.getModeButton();
		deck1Fader.addButtonModeListener(new FirstModeLedListener(this));
		deck2Fader = mixerLights.getModeButton();
		deck2Fader.addButtonModeListener(new ButtonModeListenerTwo(this));
		deck1Waveform = crossfaderLights.getMonitorButton();
		deck1Waveform.addButtonModeListener(new ButtonModeListenerThree(this));
		deck2Waveform = mixerLights.getMonitorButton();
		deck2Waveform.addButtonModeListener(new ButtonModeListenerFour(this));
		deckOneButton = crossfaderLights.getDeckIndex();
		deckOneButton.addButtonModeListener(new ButtonModeListenerFive(this));
		deckTwoButton = mixerLights.getDeckIndex();
		deckTwoButton.addButtonModeListener(new ButtonModeListenerSix(this));
		deck1SkipButton = crossfaderLights.getToggleOne();
		deck1SkipButton.addButtonModeListener(new EqOrderListenerOne(this));
		deck2SkipButton = mixerLights.getToggleOne();
		deck2SkipButton.addButtonModeListener(new EqOrderListenerTwo(this));
		deck1Cue1Button = crossfaderLights.getToggleTwo();
		deck1Cue1Button.addButtonModeListener(new Player1EqMidLedListener(this));
		deck2Cue1Button = mixerLights.getToggleTwo();
		deck2Cue1Button.addButtonModeListener(new Player2EqMidLedListener(this));
		deck1Cue2Button = crossfaderLights.getToggleThree();
		deck1Cue2Button.addButtonModeListener(new Player1EqOrderLedListener(this));
		deck2Cue2Button = mixerLights.getToggleThree();
		deck2Cue2Button.addButtonModeListener(new Player2EqOrderLedListener(this));
		eqPanelPanel = MixerRoot.getInstance().getCrossfadePanel().getMixerSection().getCrossfadeToggle();
		eqPanelPanel.addButtonModeListener(new LastModeLedListener(this));
	}


	@Override
	protected final void registerPitchTimeAction() {
		DoubleClickPlayersAction pitchTimeAction = new DoubleClickPlayersAction(this);
		actionMap.put(ActionId.ACTION_SP_SWITCH_PITCH_TIME, pitchTimeAction);
	}

}
