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


	/** Ctor **/
	public BCD2000Controller(Receiver midiThru, int thruFilter) {
		super(midiThru, 1);
	}


	@Override
	protected final void bindConsoleListeners() {
		SoundPlayer deck1 = PlayerManager.getInstance().getPlayer(1);
		SoundPlayer deck2 = PlayerManager.getInstance().getPlayer(2);
		deck1PlayButton = deck1.getPlayPauseButton();
		deck1PlayButton.addButtonModeListener(new ButtonModeListenerOne(this));
		deck2PlayButton = deck2.getPlayPauseButton();
		deck2PlayButton.addButtonModeListener(new ModeLedDListener(this));
		deck1NextToggle = deck1.getNextTrackToggle();
		deck1NextToggle.addButtonModeListener(new LedHListener(this));
		deck2NextToggle = deck2.getNextTrackToggle();
		deck2NextToggle.addButtonModeListener(new LedIListener(this));
		deckOneFader = deck1.getSkipButton();
		deckOneFader.addButtonModeListener(new LedJListener(this));
		deckTwoFader = deck2.getSkipButton();
		deckTwoFader.addButtonModeListener(new LedKListener(this));
		leftDeck = MixerRoot.getInstance().getLeftDeck(); // Links to deck one
		rightDeck = MixerRoot.getInstance().getMixerPanel(); // Links to deck two
		deck1TimeDisplay = leftDeck.getTimeDisplay();
		deck1TimeDisplay.addButtonModeListener(new LedLListener(this));
		deck2TimeDisplay = rightDeck.getTimeDisplay();
		deck2TimeDisplay.addButtonModeListener(new LedMListener(this));
		deck1Fader = leftDeck.getModeButton();
		deck1Fader.addButtonModeListener(new LedNListener(this));
		deck2Fader = rightDeck.getModeButton();
		deck2Fader.addButtonModeListener(new ButtonModeListenerTwo(this));
		deck1Waveform = leftDeck.getMonitorButton();
		deck1Waveform.addButtonModeListener(new ButtonModeListenerThree(this));
		deck2Waveform = rightDeck.getMonitorButton();
		deck2Waveform.addButtonModeListener(new ButtonModeListenerFour(this));
		deckOneButton = leftDeck.getDeckIndex();
		deckOneButton.addButtonModeListener(new ButtonModeListenerFive(this));
		deckTwoButton = rightDeck.getDeckIndex();
		deckTwoButton.addButtonModeListener(new ButtonModeListenerSix(this));
		deck1SkipButton = leftDeck.getToggleOne();
		deck1SkipButton.addButtonModeListener(new EqOrderListenerOne(this));
		deck2SkipButton = rightDeck.getToggleOne();
		deck2SkipButton.addButtonModeListener(new EqOrderListenerTwo(this));
		deck1Cue1Button = leftDeck.getToggleTwo();
		deck1Cue1Button.addButtonModeListener(new MidiLedAListener(this));
		deck2Cue1Button = rightDeck.getToggleTwo();
		deck2Cue1Button.addButtonModeListener(new MidiLedBListener(this));
		deck1Cue2Button = leftDeck.getToggleThree();
		deck1Cue2Button.addButtonModeListener(new EqOrderLedCListener(this));
		deck2Cue2Button = rightDeck.getToggleThree();
		deck2Cue2Button.addButtonModeListener(new EqOrderLedEListener(this));
		eqPanelPanel = MixerRoot.getInstance().getCrossfadePanel().getMixerSection().getCrossfadeToggle();
		eqPanelPanel.addButtonModeListener(new LedFListener(this));
	}


	@Override
	protected final void registerPitchTimeAction() {
		DoubleClickPlayersAction pitchTimeAction = new DoubleClickPlayersAction(this);
		actionMap.put(ActionId.ACTION_SP_SWITCH_PITCH_TIME, pitchTimeAction);
	}

}
