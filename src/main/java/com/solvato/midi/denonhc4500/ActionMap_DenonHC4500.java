/*
 * Translates MIDI input from a two-deck hardware controller into mixer and player actions, and
 * mirrors player state back to the controller's LEDs and LCD. The constructor points the LCD
 * helper at the same MIDI receiver and sets the jog-wheel tuning. It then registers listeners on
 * player buttons, pitch faders, BPM labels and progress bars, and finally pushes the whole initial
 * LED and display state. createDefaultActions fills the inherited action map with action objects
 * that call back into helpers here, such as switchFunctionKeysMode and _loadOrSaveCuePoint. Player
 * events arriving in playerStateChanged refresh track text and cue LEDs, and start or stop a
 * per-deck 100 ms timer that redraws the time. Each LED helper builds one control-change message
 * on channel deck number minus one, so deck 1 uses channel 0 and deck 2 uses channel 1.
 */
package com.solvato.midi.denonhc4500;

import com.solvato.midi.xponent.MidiPreferences_xponent;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.MixerRoot;
import solvato.FadingPanel;
import solvato.FaderControl;
import solvato.LowKnob;
import solvato.FlangerEffect;
import solvato.CutoffEffect;
import solvato.Track;
import solvato.DisplayText;
import solvato.PlayerStateDispatcher;
import solvato.MidiMessageType;
import solvato.IndexedAction2;
import solvato.MidiManager;
import solvato.MidiStroke;
import solvato.MidiConsoleController;
import solvato.ActionId;
import solvato.KeyMap;
import solvato.ControlParent;
import solvato.FeatureFlags;
import solvato.PlayerManager;
import solvato.ContentListener;
import solvato.LoopInButton;
import solvato.PlayerEvent;
import solvato.SoundPlayer;
import solvato.PitchModeButton;
import solvato.ValueModel;
import solvato.ParameterizedControl;

/**
 * Registered with PlayerStateDispatcher as a ContentListener, so player events reach
 * playerStateChanged.
 */
public class ActionMap_DenonHC4500
		extends MidiConsoleController
		implements ContentListener {

	/**
	 * Shared strokes for key and knob press and release; within each pair, press and release
	 * differ in their first two constructor arguments (2, 1 versus 1, 0).
	 */
	public static final MidiStroke keyReleaseMessage;
	public static final MidiStroke keyPressMessage;
	public static final MidiStroke knobReleaseMessage;
	public static final MidiStroke knobPressMessage;

	static {
		new MidiStroke(1, 0, KeyMap.controlChangeStatus, 56);
		new MidiStroke(1, 0, KeyMap.controlChangeStatus, 57);
		new MidiStroke(2, 1, KeyMap.controlChangeStatus, 72);
		new MidiStroke(2, 1, KeyMap.controlChangeStatus, 73);
		// The press and release strokes for key 0x25 share the note number and differ only in
		// those leading arguments.
		keyReleaseMessage = new MidiStroke(1, 0, KeyMap.noteOnStatus, 0x25);
		keyPressMessage = new MidiStroke(2, 1, KeyMap.noteOnStatus, 0x25);
		new MidiStroke(1, 0, KeyMap.noteOnStatus, 55);
		new MidiStroke(2, 1, KeyMap.noteOnStatus, 66);
		// The knob pair uses different note numbers for release (0x36) and press (0x41).
		knobReleaseMessage = new MidiStroke(1, 0, KeyMap.noteOnStatus, 0x36);
		knobPressMessage = new MidiStroke(2, 1, KeyMap.noteOnStatus, 0x41);
		new MidiStroke(1, 0, KeyMap.controlChangeStatus, 74, 30);
		new MidiStroke(2, 1, KeyMap.controlChangeStatus, 75, 30);
		new MidiStroke(1, 0, KeyMap.controlChangeStatus, 74, 30);
		new MidiStroke(2, 1, KeyMap.controlChangeStatus, 75, 30);
	}

	/**
	 * Deck 1 pairs the last argument 38 with "on" and 39 with "off".
	 */
	public MidiStroke pitchKeyOnMessage = new MidiStroke(2, 1, KeyMap.controlChangeStatus, 74, 38);
	protected MidiStroke pitchKeyOffMessage = new MidiStroke(1, 0, KeyMap.controlChangeStatus, 74, 39);

	/**
	 * Deck 2 swaps that pairing, using 39 for "on" and 38 for "off".
	 */
	protected MidiStroke pitchKeyOnMessageDeck2 = new MidiStroke(2, 1, KeyMap.controlChangeStatus, 74, 39);
	protected MidiStroke pitchKeyOffMessageDeck2 = new MidiStroke(1, 0, KeyMap.controlChangeStatus, 74, 38);
	/**
	 * The jog on and off strokes share data values 0x4c and 0x27 and differ only in their leading
	 * constructor arguments.
	 */
	protected MidiStroke jogMessageOff = new MidiStroke(1, 0, KeyMap.controlChangeStatus, 0x4c, 0x27);
	protected MidiStroke jogMessageOn = new MidiStroke(2, 1, KeyMap.controlChangeStatus, 0x4c, 0x27);
	/**
	 * Preferences for this controller, singleton
	 */
	protected MidiPreferences_DenonHC4500 midiPreferences;
	/**
	 * Each of these three arrays has two entries, both false after construction.
	 */
	boolean[] keyHeldFlags;
	boolean[] keyToggleFlags;
	boolean[] keyLatchFlags;

	private LoopInButton deck1ButtonControl;
	private LoopInButton deck2ButtonControl;
	private PitchModeButton deck1PlayModeControl;
	private PitchModeButton deck2PlayModeControl;
	private LCD_HC lcdDisplay;

	/**
	 * These hold the effect currently focused per deck: deck 1 reads from the left deck and deck 2
	 * from the mixer panel. setFocusToFlanger re-reads them, and refreshEffectLEDs compares their
	 * exact runtime class to choose which effect LED to light.
	 */
	FaderControl deck1Effect = MixerRoot.getInstance().getLeftDeck().getEffect();
	FaderControl deck2Effect = MixerRoot.getInstance().getMixerPanel().getEffect();
	ParameterizedControl deck1EffectSlider = MixerRoot.getInstance().getLeftDeck().getEffectSlider();
	ParameterizedControl deck2EffectSlider = MixerRoot.getInstance().getMixerPanel().getEffectSlider();
	private Timer lcdTimeTimer1;
	private Timer lcdTimeTimer2;

	/**
	 * Timestamp of the last jog message handled by jogwheelForPitching2; it starts at 0, so the
	 * first gap is measured from zero.
	 */
	private long lastJogTimestamp;

	/**
	 * Upper bound for the jog gap in jogwheelForPitching2; any longer gap counts as this value and
	 * yields zero extra steps.
	 */
	private long maxJogInterval = 5000L;

	ValueModel deck1PitchModel;
	ValueModel deck2PitchModel;

	/**
	 * These actions are kept in fields as well as in the action map.
	 */
	private IndexedAction2 showBPMAction;

	private IndexedAction2 switchSingleTrackAction;

	private IndexedAction2 jogwheelPressedAction;

	Timer deck1RefreshTimer;
	Timer deck2RefreshTimer;
	Timer globalRefreshTimer;

	/**
	 * The current time-refresh tasks are kept so that startTimeTimer can cancel the previous task
	 * before scheduling a new one.
	 */
	private TimerTask lcdTimeTask1;
	private TimerTask lcdTimeTask2;

	public ActionMap_DenonHC4500(Receiver receiver, int updateDelay) {
		super(receiver, updateDelay);
		// The LCD singleton gets the same receiver so that its text and time messages reach the
		// same device as the LED messages.
		lcdDisplay = LCD_HC.getInstance();
		lcdDisplay.setReceiver(receiver);

		keyHeldFlags = new boolean[] { false, false };
		keyToggleFlags = new boolean[] { false, false };
		keyLatchFlags = new boolean[] { false, false };

		// Jog-wheel tuning stored in inherited fields: jogwheelStepThreshold is the tick total
		// that jogwheelForFrameSearching must collect before stepping one frame, and
		// pitchBendRange caps the extra steps in the timed jog pitch methods.
		jogwheelCenter = 0x3f;
		this.pitchBendRange = 5;
		this.jogwheelStepThreshold = 200;

		// The preference listener is added here so that later preference changes can drive the
		// mode LEDs.
		midiPreferences = MidiPreferences_DenonHC4500.getInstance();
		midiPreferences.addPreferencesChangeListener(new ModeLedPreferenceListener(this));

		// The jog pitch methods stop and start pitchTimers[deck - 1], so the timers are prepared
		// before any jog message is handled.
		createPitchTimer();

		// Must run before initConsoleButtons, which calls refreshLight on the button fields
		// assigned in initListeners; reversing the order would leave those fields null.
		initListeners();

		/* initialize Buttons and Lights on Controller */
		initConsoleButtons();
	}

	/**
	 * Shows the mode of the knob of the given deck in its LEDs.
	 */
	final void showKnobMode(int deckNumber) {
		// Knob mode 0 lights both the knob and the playlist-button LEDs, mode 1 lights only the
		// playlist LED, and mode 2 lights only the knob LED. Any other mode or deck number sends
		// nothing.
		if (deckNumber == 1) {
			switch (midiPreferences.getKnobMode(1)) {
				case 0:
					enableKnobLED(1, true);
					enablePlayListButtonLED(1, true);
					break;
				case 1:
					enablePlayListButtonLED(1, true);
					enableKnobLED(1, false);
					break;
				case 2:
					enableKnobLED(1, true);
					enablePlayListButtonLED(1, false);
					break;
			}
		} else if (deckNumber == 2) {
			switch (midiPreferences.getKnobMode(2)) {
				case 0:
					enableKnobLED(2, true);
					enablePlayListButtonLED(2, true);
					break;
				case 1:
					enablePlayListButtonLED(2, true);
					enableKnobLED(2, false);
					break;
				case 2:
					enableKnobLED(2, true);
					enablePlayListButtonLED(2, false);
					break;
			}
		}
	}

	/**
	 * Turns the knob LED on or off: data1 74 means on and 75 means off, while data2 0x1e picks
	 * this LED. Across the LED helpers only data2 changes.
	 */
	void enableKnobLED(int deckNumber, boolean enabled) {
		MidiStroke mm = new MidiStroke();
		int data1 = enabled ? 74 : 75;
		mm.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x1e);
		sendMidiOut(mm);
	}

	/**
	 * Uses the same on/off encoding with data2 0x02; the remain LED also uses 0x02 but with the
	 * 77/78 data1 pair, so the data1 pair separates the two LED groups.
	 */
	private void enablePlayListButtonLED(int deckNumber, boolean enabled) {
		MidiStroke mm = new MidiStroke();
		if (enabled) {
			mm.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, 74, 0x02);
		} else {
			mm.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, 75, 0x02);
		}
		sendMidiOut(mm);
	}

	public void showTimeInDisplay(int playerID) {
		// Writes the deck's time to the LCD. It shows elapsed time unless time mode 1 is set, in
		// which case it shows remaining time.
		ControlParent deck = getSoundPlayerPanelByPlayerID(playerID).getDeck();
		// Only time mode 1 counts as remaining time here, whereas showTimeModeInDisplay lights the
		// remain LED for any mode other than 0.
		boolean showRemainTime = ((midiPreferences.getTimeMode(playerID) == 1));
		long time = deck.getElapsedTime();
		if (showRemainTime) {
			long duration = -1;
			// The track's duration is used first; when there is no track or the duration is -1,
			// the deck's total time is used instead. For example, a duration of 240000 with 60000
			// elapsed shows 180000.
			if (getSoundPlayerPanelByPlayerID(playerID).getCurrentTrack() != null)
				duration = getSoundPlayerPanelByPlayerID(playerID).getCurrentTrack().getDuration();
			if (duration == -1)
				duration = deck.getTotalTime();
			time = duration - time;

		}
		// A zero or negative result is not sent, so the LCD keeps its previous time, for instance
		// at the very end of a track.
		if (time > 0)
			lcdDisplay.setTime(playerID, time);
	}

	/**
	 * Initialize Listeners for Actions and Preferences
	 */
	protected void initListeners() {

		// Subscribes to player events; they arrive in playerStateChanged.
		PlayerStateDispatcher.getInstance().addListener(this);

		SoundPlayer sp1 = PlayerManager.getInstance().getPlayer(1);
		SoundPlayer sp2 = PlayerManager.getInstance().getPlayer(2);

		// play/pause button of player 1
		player1PitchDisplay = sp1.getPlayPauseButton();
		player1PitchDisplay.addStateListener(new Deck1PlayLedListener(this));

		// play/pause button of player 2
		player2PitchDisplay = sp2.getPlayPauseButton();
		player2PitchDisplay.addStateListener(new Deck2PlayLedListener(this));

		// next track toggle of player 1
		player1PitchSlider = sp1.getNextTrackToggle();
		player1PitchSlider.addStateListener(new Deck1CueLedListener(this));

		// next track toggle of player 2
		player2PitchSlider = sp2.getNextTrackToggle();
		player2PitchSlider.addStateListener(new Deck2CueLedListener(this));

		// cue button of player 1
		deck1ButtonControl = sp1.getCue1Button();
		deck1ButtonControl.addStateListener(new Deck1LoopInLedListener(this));

		// cue button of player 2
		deck2ButtonControl = sp2.getCue1Button();
		deck2ButtonControl.addStateListener(new Deck2LoopInLedListener(this));

		// The inherited LED-target fields are given the left deck and the mixer panel, the same
		// objects that supply deck1Effect and deck2Effect.
		crossfaderLights = MixerRoot.getInstance().getLeftDeck();
		mixerLights = MixerRoot.getInstance().getMixerPanel();

		// pitch mode button of player 1
		deck1PlayModeControl = getSoundPlayer1().getWaveformPanel();
		deck1PlayModeControl.addStateListener(new Deck1PitchModeLedListener(this));

		// pitch mode button of player 2
		deck2PlayModeControl = getSoundPlayer2().getWaveformPanel();
		deck2PlayModeControl.addStateListener(new Deck2PitchModeLedListener(this));

		// Pitch fader changes are forwarded to listeners that update the pitch shown on the LCD.
		deck1PitchModel = PlayerManager.getInstance().getLeftPlayer().getFader();
		deck1PitchModel.addChangeListener(new Deck1PitchDisplayListener(this));

		deck2PitchModel = PlayerManager.getInstance().getRightPlayer().getFader();
		deck2PitchModel.addChangeListener(new Deck2PitchDisplayListener(this));

		// follow text changes of the player displays
		soundPlayer1.getTimeDisplay().getBpmLabel().addPropertyChangeListener("text", new Deck1BpmDisplayListener(this));
		soundPlayer2.getTimeDisplay().getBpmLabel().addPropertyChangeListener("text", new Deck2BpmDisplayListener(this));

		FadingPanel.getInstance().getSwitchButton().addItemListener(new FadingSwitchKnobLedListener(this));

		// add listeners for the FX-Buttons
		soundPlayer1.getProgressBar().addChangeListener(new Deck1PositionDisplayListener(this));
		soundPlayer2.getProgressBar().addChangeListener(new Deck2PositionDisplayListener(this));
	}

	/**
	 * Sends a MidiMessage to the controller with data1 set to 74 (on) or 75 (off).
	 * 
	 * @param midiMessage MidiMessage, must be a ShortMessage
	 * @param on boolean if the On or Off Message should be sent
	 */
	@Override
	protected void sendMidiOut(MidiStroke midiMessage, boolean on) {
		// When there is no receiver or MidiManager is closed, the message is dropped without any
		// feedback.
		if ((midiReceiver != null) && !MidiManager.closed) {
			// This changes data1 on the caller's stroke object itself, so the stroke keeps the on
			// or off value after the call.
			if (on)
				midiMessage.setData1(74);
			else
				midiMessage.setData1(75);
			try {
				midiReceiver.send(midiMessage.message, getNextTimeStamp());
			} catch (Exception ex) {
				logger.log(Level.WARNING, "", ex);
			}
		}
	}

	/**
	 * Show Pitch-Value in Artist Display
	 */
	public void showPitchInLCD(int playerID, double pitch) {
		LCD_HC.getInstance().setLCDPitch(playerID, pitch);
	}

	/**
	 * Show BPM in Artist Display
	 */
	public void showBPMInLCD(int playerID) {

		// The BPM value is read from the player's time display, so the LCD shows the same BPM as
		// the screen.
		SoundPlayer player = getSoundPlayerPanelByPlayerID(playerID);
		double value = player.getTimeDisplay().getBpm();
		LCD_HC.getInstance().setLCDBPM(playerID, value);
	}

	/**
	 * Switches the A1 LED of the given player.
	 * 
	 * @param playerID int 1 or 2
	 * @param enabled boolean
	 */
	final void enableA1LED(int playerID, boolean enabled) {
		// Same on/off encoding as the other LEDs, with data2 0x24.
		MidiStroke mm = new MidiStroke();
		int data1 = enabled ? 74 : 75;
		mm.setMessage(playerID - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x24);
		sendMidiOut(mm);
	}

	/**
	 * enable LED for function keys
	 */
	private void enableFunctionKeyLED(int deckNumber, int keyNumber, boolean enabled, boolean actual) {
		// Each function key has two LED addresses in data2: 17 + 2(k - 1) for the plain LED and 18
		// + 2(k - 1) when actual is set. For example, key 1 uses 17 or 18 and key 5 uses 25 or 26.
		MidiStroke midiMessage = new MidiStroke();
		int data1 = enabled ? 74 : 75;

		int data2;
		if (actual)
			data2 = 18 + 2 * (keyNumber - 1);
		else
			data2 = 17 + 2 * (keyNumber - 1);

		midiMessage.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);
		sendMidiOut(midiMessage);
	}

	/**
	 * Send Enable Pitch Key Message to Controller for given Player
	 * 
	 * @param player int 1 or 2
	 * @param state boolean
	 */
	final void enablePitchKey(int player, boolean state) {
		// Pitch-key LED, data2 0x08. Callers light it when the pitch slider mode is 1.
		MidiStroke mm = new MidiStroke();
		int st = (state) ? 74 : 75;
		mm.setMessage(player - 1, MidiMessageType.CONTROL_CHANGE.status, st, 0x08);
		sendMidiOut(mm);
	}

	/**
	 * Pitch-bend-key LED, data2 0x04.
	 */
	private void enablePitchBendKey(int player, boolean state) {
		MidiStroke mm = new MidiStroke();
		int st = (state) ? 74 : 75;
		mm.setMessage(player - 1, MidiMessageType.CONTROL_CHANGE.status, st, 0x04);
		sendMidiOut(mm);
	}

	@Override
	public void initConsoleButtons() {

		try {
			// Shows the welcome text, then blocks the calling thread for one second. If the thread
			// is interrupted, the exception is logged and initialisation goes on.
			showWelcomeDisplay();
			Thread.sleep(1000L);
		} catch (InterruptedException ex) {
			logger.log(Level.WARNING, "", ex);
		}

		logger.info("init Console Button Lights");
		// Each button re-sends its own LED state; these fields are assigned in initListeners.
		deck1ButtonControl.refreshLight();
		deck2ButtonControl.refreshLight();

		player1PitchDisplay.refreshLight();
		player2PitchDisplay.refreshLight();
		player1PitchSlider.refreshLight();
		player2PitchSlider.refreshLight();

		deck1PlayModeControl.refreshLight();
		deck2PlayModeControl.refreshLight();
		showKnobMode(1);
		showKnobMode(2);
		// show Time-Mode in LCDDisplay
		showTimeModeInDisplay(1, midiPreferences.getTimeMode(1));
		showTimeModeInDisplay(2, midiPreferences.getTimeMode(2));
		/* switch between BPM and pitch in LCDDisplay */
		enableBPMMode(1, this.midiPreferences.isShowBPMInDisplay());
		enableBPMMode(2, this.midiPreferences.isShowBPMInDisplay());
		/* show the pitch slider mode */
		enableKeyAdjLED(1, (SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1));
		enableKeyAdjLED(2, (SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1));

		showTrackAndArtist(1);
		showTrackAndArtist(2);
		showTimeInDisplay(1);
		showTimeInDisplay(2);
		showSingleTracksStateInDisplay(1);
		showSingleTracksStateInDisplay(2);
		showFunctionKeysMode(1);
		showFunctionKeysMode(2);
		showJogMode(1);
		showJogMode(2);

		// Re-reads the focused effects and brings the three effect LEDs of each deck in line with
		// them.
		setFocusToFlanger(1);
		setFocusToFlanger(2);

		enablePitchKey(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
		enablePitchKey(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
	}

	/**
	 * show Mode for Function Keys for given Player.
	 * 
	 * @param playerID
	 */
	final void showFunctionKeysMode(int playerID) {
		// Mode 1 lights all five function-key LEDs. Mode 0 turns them all off, then lights the
		// keys that have cue points. Other modes change nothing.
		int mode = midiPreferences.getFunctionKeysMode(playerID);

		if (mode == 1) {
			enableFunctionKeyLED(playerID, 1, true, false);
			enableFunctionKeyLED(playerID, 2, true, false);
			enableFunctionKeyLED(playerID, 3, true, false);
			enableFunctionKeyLED(playerID, 4, true, false);
			enableFunctionKeyLED(playerID, 5, true, false);
		} else if (mode == 0) {
			enableFunctionKeyLED(playerID, 1, false, false);
			enableFunctionKeyLED(playerID, 2, false, false);
			enableFunctionKeyLED(playerID, 3, false, false);
			enableFunctionKeyLED(playerID, 4, false, false);
			enableFunctionKeyLED(playerID, 5, false, false);
			showCuePointsForActualSoundFile(playerID);
		}
	}

	/**
	 * Mode 0 lights the elapsed LED; any other value lights the remain LED. Exactly one of the two
	 * is lit afterwards.
	 */
	public void showTimeModeInDisplay(int player, int mode) {
		if (mode == 0) {
			enableElapsedLED(player, true);
			enableRemainLED(player, false);

		} else {
			enableRemainLED(player, true);
			enableElapsedLED(player, false);
		}
	}

	public void enableRemainLED(int deckNumber, boolean enabled) {
		MidiStroke midiMessage = new MidiStroke();
		// The time and mode LEDs use data1 77 for on and 78 for off, not the 74/75 pair.
		int data1 = enabled ? 77 : 78;
		midiMessage.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x02);
		sendMidiOut(midiMessage);
	}

	public void enableElapsedLED(int deckNumber, boolean enabled) {
		MidiStroke midiMessage = new MidiStroke();
		int data1 = enabled ? 77 : 78;
		midiMessage.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x03);
		sendMidiOut(midiMessage);
	}

	public void enableBPMMode(int deckNumber, boolean enabled) {
		// BPM mode lights the BPM LED and BPM dot, clears the pitch dot, writes the BPM and resets
		// the plus/minus character. Pitch mode does the reverse and writes the fader value
		// instead.
		if (midiPreferences.isShowBPMInDisplay()) {
			enableBPMLED(deckNumber, true);
			enableBPMDot(deckNumber, true);
			enablePitchDot(deckNumber, false);
			showBPMInLCD(deckNumber);
			LCD_HC.getInstance().setPlusMinusChar(deckNumber, 0);
		} else {
			enableBPMLED(deckNumber, false);
			enableBPMDot(deckNumber, false);
			enablePitchDot(deckNumber, true);
			showPitchInLCD(deckNumber);
		}

	}

	/**
	 * Memo LED, data2 0x15; preferenceChange drives it from the cue-save-mode preference.
	 */
	private void enableMemoED(int deckNumber, boolean enabled) {
		MidiStroke midiMessage = new MidiStroke();
		int data1 = enabled ? 77 : 78;
		midiMessage.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x15);
		sendMidiOut(midiMessage);
	}

	private void enableBPMLED(int deckNumber, boolean enabled) {
		MidiStroke midiMessage = new MidiStroke();
		int data1 = enabled ? 77 : 78;
		midiMessage.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x06);
		sendMidiOut(midiMessage);
	}

	private void enableBPMDot(int deckNumber, boolean enabled) {
		MidiStroke midiMessage = new MidiStroke();
		int data1 = enabled ? 77 : 78;
		midiMessage.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x0a);
		sendMidiOut(midiMessage);
	}

	private void enablePitchDot(int deckNumber, boolean enabled) {
		MidiStroke midiMessage = new MidiStroke();
		int data1 = enabled ? 77 : 78;
		midiMessage.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x0b);
		sendMidiOut(midiMessage);
	}

	/**
	 * Shows the raw fader value of the player as the pitch.
	 */
	private void showPitchInLCD(int playerID) {
		SoundPlayer player = getSoundPlayerPanelByPlayerID(playerID);
		showPitchInLCD(playerID, player.getFader().getDoubleValue());
	}

	/**
	 * Show current Track and Artist in LC-Display
	 */
	public void showTrackAndArtist(int player) {
		SoundPlayer player1 = PlayerManager.getInstance().getPlayer(player);
		int fileIdx = player1.getTimeDisplay().getTrackNumber();
		Track track = player1.getCurrentTrack();

		if (fileIdx != -1) {
			lcdDisplay.setLCDTrack(player, fileIdx);

		}
		if (track != null) {
			lcdDisplay.setLCDTextLine1(player, track.getArtist());
			lcdDisplay.setLCDTextLine2(player, track.getGenre());
		} else {
			lcdDisplay.setLCDTextLine1(player, "");
			lcdDisplay.setLCDTextLine2(player, "");
		}
	}

	public void playerStateChanged(PlayerEvent e) {
		// Events with no player are ignored. Otherwise the deck index of the event's player picks
		// the deck to update.
		if (e.player == null)
			return;
		int playerID = e.player.getDeckIndex();
		switch (e.eventId) {
			// Event 0 refreshes track text and time, and refreshes the cue LEDs only when the
			// function keys are in mode 0.
			case 0:
				showTrackAndArtist(playerID);
				showTimeInDisplay(playerID);
				if (MidiPreferences_DenonHC4500.getInstance().getFunctionKeysMode(playerID) == 0)
					showCuePointsForActualSoundFile(playerID);
				break;
			// Events 1 and 2 restart the time-refresh timer, and event 3 stops it; only the timer
			// of the event's deck is affected.
			case 1:
				this.startTimeTimer(playerID == 1, playerID == 2);
				break;
			case 2:
				this.startTimeTimer(playerID == 1, playerID == 2);
				break;
			case 3:
				this.stopTimeTimer(playerID == 1, playerID == 2);
				break;
			// Events 9 and 15 switch blinking of the LCD position on and off.
			case 9:
				LCD_HC.getInstance().setLCDPositionBlinking(playerID, true);
				break;
			case 11:
				if (MidiPreferences_DenonHC4500.getInstance().getFunctionKeysMode(playerID) == 0)
					showCuePointsForActualSoundFile(playerID);
				break;
			// Event 14 resets the LCD time to 0 and refreshes the cue LEDs whatever the
			// function-key mode.
			case 14:
				this.showTrackAndArtist(playerID);
				lcdDisplay.setTime(playerID, 0L);
				this.showCuePointsForActualSoundFile(playerID);
				break;
			case 15:
				LCD_HC.getInstance().setLCDPositionBlinking(playerID, false);
				break;
			default:
				break;

		}
	}

	/**
	 * Show if Single-Track Mode is Switch On or Off in Display
	 * 
	 * @param player
	 */
	public void showSingleTracksStateInDisplay(int player) {
		// Tracks mode lights the continuous LED and clears the single LED; otherwise the reverse,
		// so exactly one of them is lit.
		boolean isTracksMode = SystemPreferences.getInstance().
				sp_isTracksModeOn(player);
		this.enableContinuesLED(player, isTracksMode);
		this.enableSingleLED(player, !isTracksMode);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent e) {
		String key = e.getKey();

		// The superclass handles the change first; the keys below are compared exactly, so any
		// other key only reaches the superclass.
		super.preferenceChange(e);

		if (key.equals("soundplayer.tracks_mode_on.1")) {
			showSingleTracksStateInDisplay(1);
		} else if (key.equals("soundplayer.tracks_mode_on.2")) {
			showSingleTracksStateInDisplay(2);
		} else if (key.equals("soundplayerpitchslider_mode.1")) {
			// Pitch slider mode 1 lights both the key-adjust LED and the pitch key of the deck
			// whose key changed.
			final boolean pitchMode = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
			enableKeyAdjLED(1, pitchMode);
			enablePitchKey(1, pitchMode);
		} else if (key.equals("soundplayerpitchslider_mode.2")) {
			final boolean pitchMod2 = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
			enableKeyAdjLED(2, pitchMod2);
			enablePitchKey(2, pitchMod2);
		}

		else if (key.equals("soundplayerenable_cue_save_mode.1")) {
			// The memo LED follows the cue save mode of deck 1 or deck 2.
			enableMemoED(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
		} else if (key.equals("soundplayerenable_cue_save_mode.2")) {
			enableMemoED(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
		}
	}

	protected void _backToTop() {
		BackToTopAction action = new BackToTopAction(this);
		put(ActionId.ACTION_SP_BACK_TO_TOP, action);
	}

	@Override
	protected void _crossfader() {
		// Stored directly in actionMap; elsewhere the inherited put is used.
		DenonCrossfaderAction setFader = new DenonCrossfaderAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_CROSSFADER, setFader);
	}

	/**
	 * Registers one kill action each for the high, mid and low EQ bands.
	 */
	protected void _eq_kill() {
		// High kill
		DenonHighKillAction highKill = new DenonHighKillAction(this);
		put(ActionId.ACTION_MIXER_EQ_HIGH_KILL, highKill);

		// Mid kill
		DenonMidKillAction midKill = new DenonMidKillAction(this);
		put(ActionId.ACTION_MIXER_EQ_MID_KILL, midKill);

		// Low kill
		DenonLowKillAction lowKill = new DenonLowKillAction(this);
		put(ActionId.ACTION_MIXER_EQ_LOW_KILL, lowKill);
	}

	private void _master() {
		DenonMasterVolumeAction masterLevel = new DenonMasterVolumeAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_MASTER_VOLUME, masterLevel);
	}

	/**
	 * Squares the input; breakAlgYtoX takes the square root, so for non-negative values each
	 * undoes the other. For example, 0.5 becomes 0.25, and 0.25 becomes 0.5 again.
	 */
	protected float breakAlgXtoY(float x) {
		return x * x;
	}

	protected float breakAlgYtoX(float y) {
		return (float) Math.sqrt(y);
	}

	@Override
	protected void createDefaultActions() {
		_play2();
		_stop();
		_pitch();
		_searchForward();
		_searchBackward();
		_jogwheel();
		_pitchBendUp();
		_pitchBendDown();
		_pitchValueUp();
		_pitchValueDown();
		_cutoff();
		_flanger();
		_resonance();
		_setLoopIn();
		_setLoopOut();
		_setLoopActive();
		_next();
		_scrollInPlaylists();
		actionScrollInFileArchive();
		_loadSelectedFileFromFocusedPlaylist();
		_setFocusToPlayer1();
		_setFocusToPlayer2();
		_switchPitchTime();
		_setFocusToFlanger();
		_setFocusToCutOff();
		_setFocusToResonance();
		_turnOnOffEffects();
		_controlFX();

		actionSwitchTimeMode();
		actionSwitchSingleTracks();
		_loadCuePoint();
		_syncBPM();
		put(ActionId.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
		put(ActionId.ACTION_SP_DIRECT_PLAY2, createDirectPlay2Action());

		_useNextPitchRange();
		_enableCueSaveMode();
		_switchPitchTimeOrPitchRange();

		actionSwitchTreeTableMode();
		actionSetBackKeyState();
		actionSwitchKnobMode();
		actionShowBPMInDisplay();

		actionKnob();
		actionKnobClick();

		actionFALoadSelectedFileInPlayer();
		actionAddSelectedFilesFromFAToPlaylist();
		actionJogwheelPressed();
		actionOpenOrCloseFAGroupInTree();
		actionSwitchTimeModeOrPitchBPM();
		actionSwitchFunctionKeysMode();
		actionSwitchJogMode();

		_fade();
		_sampler();

		actionSwitchFunctionKeysMode();

		actionSwitchFadingModes();

		actionMoveCrossfaderToLeft();
		actionMoveCrossfaderToCenter();
		actionMoveCrossfaderToRight();

		actionMoveSelectedFileToOtherPlaylist();

		actionVolume();
	}

	@Override
	protected void _pitch() {
		DenonPitchFaderAction pitch = new DenonPitchFaderAction(this);
		put(ActionId.ACTION_SP_PITCH_FADER, pitch);
	}

	public void actionSwitchFunctionKeysMode() {
		SwitchFunctionKeysModeAction action = new SwitchFunctionKeysModeAction(this);
		put(Denon_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, action);
	}

	/**
	 * Toggles the function-key mode between 0 and 1; any other stored mode stays as it is. This
	 * method only writes the preference and sends no LED messages itself.
	 */
	final void switchFunctionKeysMode(final int playerID) {
		int mode = midiPreferences.getFunctionKeysMode(playerID);
		switch (mode) {
			case 0:
				midiPreferences.setFunctionKeysMode(playerID, 1);
				break;
			case 1:
				midiPreferences.setFunctionKeysMode(playerID, 0);
				break;
		}
	}

	@Override
	protected void _searchForward() {
		DenonSearchForwardAction ff = new DenonSearchForwardAction(this);
		this.actionMap.put(ActionId.ACTION_SP_SEARCH_FORWARD, ff);
	}

	@Override
	protected void _searchBackward() {
		DenonSearchBackwardAction rew = new DenonSearchBackwardAction(this);
		this.actionMap.put(ActionId.ACTION_SP_SEARCH_BACKWARD, rew);
	}

	@Override
	protected void _jogwheel() {
		put(ActionId.ACTION_SP_JOGWHEEL, new DenonJogwheelAction(this));
	}

	@Override
	protected void jogwheelForFrameSearching(int playerId, MidiStroke mm) {
		final int value = mm.message.getData2();
		boolean right = false;
		if (value > 64) {
			right = true;
			jogwheelAccumulator = jogwheelAccumulator + (value - 64);
		} else {
			jogwheelAccumulator = jogwheelAccumulator + (64 - value);
		}
		// step one frame once enough jogwheel ticks were collected
		if (jogwheelAccumulator >= jogwheelStepThreshold) {
			jogwheelAccumulator = 0;
			if (right) {
				// The frame step is posted to the Swing event thread instead of running on the
				// MIDI thread.
				SwingUtilities.invokeLater(new DenonFrameForwardTask(this, playerId));
			} else {
				SwingUtilities.invokeLater(new DenonFrameBackwardTask(this, playerId));
			}
		}
	}

	protected synchronized void jogwheelForSearching(int playerId, MidiStroke mm) {
		final int value = mm.message.getData2();
		final SoundPlayer player = getSoundPlayerPanelByPlayerID(playerId);
		// Counts messages, not ticks, in the same jogwheelAccumulator that frame searching uses.
		// Only every tenth message acts, and its own data2 picks the sign.
		jogwheelAccumulator++;
		if (jogwheelAccumulator < 10)
			return;
		// act only on every 10th impulse
		jogwheelAccumulator = 0;
		double toChangeBy;
		if (value > 64) {
			toChangeBy = 0.2;
		} else {
			toChangeBy = -0.2;
		}
		// Each qualifying message starts a new worker that moves the player by plus or minus 0.2.
		JogSearchWorker sw = new JogSearchWorker(this, player, toChangeBy);
		sw.execute();
	}

	@Override
	protected synchronized void jogwheelForPitching(final int playerId, final MidiStroke mm) {
		final int value = mm.message.getData2();
		// The deck's pitch timer is stopped while the new pitch is computed and started again just
		// before the pitch is applied.
		final javax.swing.Timer pitchTimer = pitchTimers[playerId - 1];
		if (pitchTimer.isRunning()) {
			pitchTimer.stop();
		}

		SoundPlayer player = getSoundPlayerPanelByPlayerID(playerId);
		// Adds 100 to the fader level to form the base pitch value.
		double pitchvalue = player.getFaderLevel() + 100.0;

		double newPitchValue;

		if (value > 64) {
			// Right turns add (value - 65) * 50 / 62 extra steps using integer division; for
			// example, value 70 gives 250 / 62 = 4. Left turns use (64 - value) * 50 / 64, so
			// value 60 gives 200 / 64 = 3. pitchBendStep is added on top in both cases.
			int steps = (value - 64 - 1) * 50 / 62;
			newPitchValue = pitchvalue + pitchBendStep + steps;

		} else {
			int steps = (64 - value) * 50 / 64;
			newPitchValue = pitchvalue - pitchBendStep - steps;
		}

		pitchTimer.start();
		// When the preference to always use pitch mode is off and the waveform panel is in mode 1,
		// the value becomes the playback speed; otherwise it becomes the pitch.
		if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels() == false &&
				player.getWaveformPanel().getMode() == 1) {
			player.getDeck().setPlaybackSpeed(newPitchValue);
		} else
			player.getDeck().setPitch(newPitchValue);
	}

	protected void _pitchValueUp() {
		PitchValueUpAction pitchUp = new PitchValueUpAction(this);
		put(ActionId.ACTION_SP_PITCH_VALUE_UP, pitchUp);
	}

	protected void _pitchValueDown() {
		PitchValueDownAction pitchDown = new PitchValueDownAction(this);
		put(ActionId.ACTION_SP_PITCH_VALUE_DOWN, pitchDown);
	}

	protected void _cutoff() {
		DenonCutoffKnobAction cutoff = new DenonCutoffKnobAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_EFFECTS_CUTOFF, cutoff);
	}

	protected void _flanger() {
		DenonFlangerKnobAction flanger = new DenonFlangerKnobAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_EFFECTS_FLANGER, flanger);
	}

	protected void _resonance() {
		DenonResonanceKnobAction resonance = new DenonResonanceKnobAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_EFFECTS_RESONANCE, resonance);
	}

	private void _scrollInPlaylists() {
		DenonPlaylistScrollAction scroll = new DenonPlaylistScrollAction(this);
		this.actionMap.put(ActionId.ACTION_PL_SCROLL, scroll);
	}

	private void actionScrollInFileArchive() {
		FileArchiveScrollAction ffa = new FileArchiveScrollAction(this);
		this.actionMap.put(Denon_MidiActions.ACTION_FA_SCROLL, ffa);
	}

	private void _loadSelectedFileFromFocusedPlaylist() {
		LoadSelectedPlaylistFileAction loadToPlayer = new LoadSelectedPlaylistFileAction(this);
		this.actionMap.put(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, loadToPlayer);
	}

	/**
	 * Set Focus to Player 1
	 */
	private void _setFocusToPlayer1() {
		DenonFocusPlayer1Action setFocusToPlayer1 = new DenonFocusPlayer1Action(this);
		this.actionMap.put(ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, setFocusToPlayer1);
	}

	/**
	 * Set Focus to Player 2
	 */
	private void _setFocusToPlayer2() {
		DenonFocusPlayer2Action setFocusToPlayer2 = new DenonFocusPlayer2Action(this);
		this.actionMap.put(ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, setFocusToPlayer2);
	}

	/**
	 * Set Focus to Flanger
	 */
	private void _setFocusToFlanger() {
		SetFocusToFlangerAction turnOnFlanger = new SetFocusToFlangerAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_SET_FOCUS_TO_FLANGER, turnOnFlanger);
	}

	public void setFocusToFlanger(int nbr) {
		if (nbr == 1) {
			deck1Effect = MixerRoot.getInstance().getLeftDeck().getEffect();
			deck1EffectSlider = MixerRoot.getInstance().getLeftDeck().getEffectSlider();
		} else if (nbr == 2) {
			deck2Effect = MixerRoot.getInstance().getMixerPanel().getEffect();
			deck2EffectSlider = MixerRoot.getInstance().getMixerPanel().getEffectSlider();
		}
		refreshEffectLEDs(nbr);
	}

	public void refreshEffectLEDs(int nbr) {
		MidiStroke mm = new MidiStroke();

		// Switch off all Effect-LEDS first

		mm.setMessage(
				nbr - 1,
				MidiMessageType.CONTROL_CHANGE.status,
				75,
				0x0c);
		sendMidiOut(mm);

		mm.setMessage(
				nbr - 1,
				MidiMessageType.CONTROL_CHANGE.status,
				75,
				0x0e);
		sendMidiOut(mm);

		mm.setMessage(
				nbr - 1,
				MidiMessageType.CONTROL_CHANGE.status,
				75,
				0x10);
		sendMidiOut(mm);

		// then turn on the LED of the selected effect
		if (((nbr == 1) && (deck1Effect.getClass().equals(FlangerEffect.class)))
				|| ((nbr == 2) && (deck2Effect.getClass().equals(FlangerEffect.class)))) {
			mm.setMessage(
					nbr - 1,
					MidiMessageType.CONTROL_CHANGE.status,
					74,
					0x0c);
			sendMidiOut(mm);
		} else if (((nbr == 1) && (deck1Effect.getClass().equals(LowKnob.class)))
				|| ((nbr == 2) && (deck2Effect.getClass().equals(LowKnob.class)))) {
			mm.setMessage(
					nbr - 1,
					MidiMessageType.CONTROL_CHANGE.status,
					74,
					0x0e);
			sendMidiOut(mm);

		} else if (((nbr == 1) && (deck1Effect.getClass().equals(CutoffEffect.class)))
				|| ((nbr == 2) && (deck2Effect.getClass().equals(CutoffEffect.class)))) {
			mm.setMessage(
					nbr - 1,
					MidiMessageType.CONTROL_CHANGE.status,
					74,
					0x10);
			sendMidiOut(mm);
		}
	}

	/**
	 * Set Focus to Cutoff
	 */
	private void _setFocusToCutOff() {
		SetFocusToCutoffAction setFocuToCutoff = new SetFocusToCutoffAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, setFocuToCutoff);
	}

	/**
	 * Set Focus to Resonance
	 */
	private void _setFocusToResonance() {
		SetFocusToResonanceAction setFocusToResonance = new SetFocusToResonanceAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, setFocusToResonance);
	}

	/**
	 * Turn On / Off Effects
	 */
	private void _turnOnOffEffects() {
		FocusedEffectOnOffAction turnOnOffEffects = new FocusedEffectOnOffAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_EFFECTS_ONOFF, turnOnOffEffects);
	}

	/**
	 * Set value to Actual Effect.
	 */
	private void _controlFX() {
		FocusedEffectKnobAction controlfx = new FocusedEffectKnobAction(this);
		this.actionMap.put(ActionId.ACTION_MIXER_CONTROL_EFFECTS, controlfx);
	}

	private void actionSwitchJogMode() {
		SwitchJogModeAction action = new SwitchJogModeAction(this);
		this.actionMap.put(Denon_MidiActions.ACTION_MIDI_JOG_MODE, action);
	}

	/**
	 * The stored jog mode maps to button states in reverse order: 0 becomes 2, 1 stays 1, and 2
	 * becomes 0. Other values send nothing.
	 */
	public void showJogMode(int playerID) {
		int mode = midiPreferences.getJogMode(playerID);
		switch (mode) {
			case 0:
				enableJogModeButton(playerID, 2);
				break;
			case 1:
				enableJogModeButton(playerID, 1);
				break;
			case 2:
				enableJogModeButton(playerID, 0);
				break;
		}
	}

	/**
	 * Enable LEDs for JogMode
	 *
	 * @param playerID
	 * @param jogMode
	 */
	private void enableJogModeButton(int playerID, int jogMode) {
		MidiStroke midiMessage = new MidiStroke();
		// State 0 turns off both LEDs 0x05 and 0x06, state 1 lights only 0x05, and state 2 lights
		// only 0x06. The other LED is switched off before the chosen one is lit.
		switch (jogMode) {
			case 0:
				midiMessage.setMessage(playerID - 1,
						MidiMessageType.CONTROL_CHANGE.status,
						75,
						0x05);
				sendMidiOut(midiMessage);
				midiMessage.setMessage(playerID - 1,
						MidiMessageType.CONTROL_CHANGE.status,
						75,
						0x06);
				sendMidiOut(midiMessage);
				break;
			case 1:
				midiMessage.setMessage(playerID - 1,
						MidiMessageType.CONTROL_CHANGE.status,
						75,
						0x06);
				sendMidiOut(midiMessage);
				midiMessage.setMessage(playerID - 1,
						MidiMessageType.CONTROL_CHANGE.status,
						74,
						0x05);
				sendMidiOut(midiMessage);
				break;
			case 2:
				midiMessage.setMessage(playerID - 1,
						MidiMessageType.CONTROL_CHANGE.status,
						75,
						0x05);
				sendMidiOut(midiMessage);
				midiMessage.setMessage(playerID - 1,
						MidiMessageType.CONTROL_CHANGE.status,
						74,
						0x06);
				sendMidiOut(midiMessage);
				break;
		}
	}

	private void actionSwitchTimeMode() {
		SwitchTimeModeAction action = new SwitchTimeModeAction(this);
		this.actionMap.put(Denon_MidiActions.ACTION_SP_TIME_MODE, action);
	}

	private void actionSwitchSingleTracks() {
		// The action is kept in a field as well as in the map.
		switchSingleTrackAction = new SwitchSingleTrackAction(this);
		actionMap.put(Denon_MidiActions.ACTION_SP_SWITCH_SINGLE_TRACK, switchSingleTrackAction);
	}

	/**
	 * Load cuepoints for player
	 */
	@Override
	public void _loadCuePoint() {
		LoadOrSaveCuePoint1Action cuePointAction1 = new LoadOrSaveCuePoint1Action(this);
		this.actionMap.put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_1, cuePointAction1);

		LoadOrSaveCuePoint2Action cuePointAction2 = new LoadOrSaveCuePoint2Action(this);
		this.actionMap.put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_2, cuePointAction2);

		LoadOrSaveCuePoint3Action cuePointAction3 = new LoadOrSaveCuePoint3Action(this);
		this.actionMap.put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_3, cuePointAction3);

		LoadOrSaveCuePoint4Action cuePointAction4 = new LoadOrSaveCuePoint4Action(this);
		this.actionMap.put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_4, cuePointAction4);

		LoadOrSaveCuePoint5Action cuePointAction5 = new LoadOrSaveCuePoint5Action(this);
		this.actionMap.put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_5, cuePointAction5);

		LoadOrSaveCuePoint6Action cuePointAction6 = new LoadOrSaveCuePoint6Action(this);
		this.actionMap.put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_6, cuePointAction6);
	}

	public void _loadOrSaveCuePoint(int playerID, int cuePoint) {
		SoundPlayer player = PlayerManager.getInstance().getPlayer(playerID);

		// Cue save mode is a one-shot: after one cue point is saved, the mode is switched off, so
		// the next press loads again.
		if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(playerID)) {
			player.saveCuePoint(cuePoint);

			SystemPreferences.getInstance().sp_setCueSaveModeEnabled(playerID, false);

		} else {
			player.loadCuePoint(cuePoint);
		}
	}

	public void showCuePointsForActualSoundFile(int playerID) {
		// show in LED
		int mode = midiPreferences.getFunctionKeysMode(playerID);
		switch (mode) {
			case 0:
				enableFunctionKeyLED(playerID, 1, false, false);
				enableFunctionKeyLED(playerID, 2, false, false);
				enableFunctionKeyLED(playerID, 3, false, false);
				enableFunctionKeyLED(playerID, 4, false, false);
				enableFunctionKeyLED(playerID, 5, false, false);
				break;
			default:
				break;
		}
		SoundPlayer player = getSoundPlayerPanelByPlayerID(playerID);
		Track track = player.
				getCurrentTrack();
		// With no track loaded, the method stops after the clearing step.
		if (track == null)
			return;
		HashMap<Integer, Long> cuepoints = track.getCuePoints();
		if (cuepoints != null) {
			for (Integer key : cuepoints.keySet()) {
				int cp = key;
				long value = cuepoints.get(cp);
				// Only cue values above 0 light an LED. Cue index cp lights function key cp + 1,
				// so index 0 lights key 1 (data2 17) and index 4 lights key 5 (data2 25).
				if (value > 0) {
					enableFunctionKeyLED(playerID, cp + 1, true, false);
				}
			}
		}
	}

	protected void _switchPitchTime() {
		DenonSwitchPitchTimeAction switchPitchTime = new DenonSwitchPitchTimeAction(this);
		this.actionMap.put(ActionId.ACTION_SP_SWITCH_PITCH_TIME, switchPitchTime);
	}

	/**
	 * Enable Cue Save Mode.
	 */
	protected void _enableCueSaveMode() {
		SwitchCueSaveModeAction switchPitchKeyMode = new SwitchCueSaveModeAction(this);
		put(ActionId.ACTION_SP_ENABLE_CUE_SAVE_MODE, switchPitchKeyMode);
	}

	protected void _switchPitchTimeOrPitchRange() {
		PitchTimeOrRangeAction switchPitchKeyMode = new PitchTimeOrRangeAction(this);
		put(Denon_MidiActions.ACTION_PITCH_TIME_OR_RANGE, switchPitchKeyMode);
	}

	private void actionEnableFATreeMode() {
		EnableFileArchiveTreeModeAction action = new EnableFileArchiveTreeModeAction(this);
		this.actionMap.put(Denon_MidiActions.ACTION_FA_ENABLE_TREE_MODE, action);
	}

	/**
	 * Switch FileArchive View-Mode from Tree to Table and back
	 */
	private void actionSwitchTreeTableMode() {
		SwitchTreeTableModeAction action = new SwitchTreeTableModeAction(this);
		this.actionMap.put(Denon_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE, action);
	}

	private void actionSetBackKeyState() {
		BackKeyStateAction action = new BackKeyStateAction(this);
		this.actionMap.put(Denon_MidiActions.ACTION_BACK_KEY_STATE, action);
	}

	/**
	 * Switch Knob Mode
	 */
	private void actionSwitchKnobMode() {
		SwitchKnobModeAction action = new SwitchKnobModeAction(this);
		this.actionMap.put(Denon_MidiActions.ACTION_SP_SWITCH_KNOB_MODE, action);
	}

	/**
	 * Switch Between BPM and Pitch Value in Navi Display
	 */
	private void actionShowBPMInDisplay() {
		showBPMAction = new SwitchBpmDisplayAction(this);
		actionMap.put(Denon_MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY, showBPMAction);
	}

	/**
	 * Define different actions for the rotatary knob
	 */
	private void actionKnob() {
		KnobTurnAction action = new KnobTurnAction(this);
		put(Denon_MidiActions.ACTION_MIDI_KNOB, action);
	}

	private void actionKnobClick() {
		KnobClickAction action = new KnobClickAction(this);
		put(Denon_MidiActions.ACTION_MIDI_KNOB_CLICK, action);
	}

	private void actionFALoadSelectedFileInPlayer() {
		LoadSelectedArchiveTrackAction action = new LoadSelectedArchiveTrackAction(this);
		this.actionMap.put(Denon_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, action);
	}

	private void actionAddSelectedFilesFromFAToPlaylist() {
		AddArchiveTracksToPlaylistAction action = new AddArchiveTracksToPlaylistAction(this);
		put(ActionId.ACTION_FA_ADD_TO_PLAYLIST, action);
	}

	public void actionJogwheelPressed() {
		jogwheelPressedAction = new JogwheelPressedAction(this);
		put(Denon_MidiActions.ACTION_SP_JOGWHEEL_PRESSED, jogwheelPressedAction);
	}

	/**
	 * green chooses 74 or 75, and red replaces data1 with 0x4c whatever green says, all with data2
	 * 0x3b.
	 */
	public void enableJogwheelLED(int deckNumber, boolean green, boolean red) {
		MidiStroke mm = new MidiStroke();
		int data1 = green ? 74 : 75;
		if (red) {
			data1 = 0x4c;
		}
		mm.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x3b);
		sendMidiOut(mm);
	}

	private void actionOpenOrCloseFAGroupInTree() {
		DenonOpenOrCloseArchiveGroupAction action = new DenonOpenOrCloseArchiveGroupAction(this);
		this.actionMap.put(ActionId.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, action);
	}

	/**
	 * Switch Time-Mode or PitchBPM Mode
	 */
	protected void actionSwitchTimeModeOrPitchBPM() {
		TimeButtonAction switchPitchBPMMode = new TimeButtonAction(this);
		put(Denon_MidiActions.ACTION_SP_TIME_BUTTON, switchPitchBPMMode);
	}

	/**
	 * Continuous LED, data2 0x04; showSingleTracksStateInDisplay pairs it with the single LED at
	 * 0x05.
	 */
	private void enableContinuesLED(int deckNumber, boolean enabled) {
		MidiStroke mm = new MidiStroke();
		int data1 = enabled ? 77 : 78;
		mm.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x04);
		sendMidiOut(mm);
	}

	/**
	 * Key-adjust LED, data2 0x14, uses the 77/78 encoding.
	 */
	final void enableKeyAdjLED(int deckNumber, boolean enabled) {
		MidiStroke mm = new MidiStroke();
		int data1 = enabled ? 77 : 78;
		mm.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x14);
		sendMidiOut(mm);
	}

	private void enableSingleLED(int deckNumber, boolean enabled) {
		MidiStroke mm = new MidiStroke();
		int data1 = enabled ? 77 : 78;
		mm.setMessage(deckNumber - 1, MidiMessageType.CONTROL_CHANGE.status, data1, 0x05);
		sendMidiOut(mm);
	}

	synchronized protected void jogwheelForPitching2(int deckNumber,
			final MidiStroke mm) {
		// A message with the same timestamp as the previous handled one is ignored entirely, and
		// lastJogTimestamp is not updated.
		if (mm.timeStamp - lastJogTimestamp == 0)
			return;
		// One second of the gap is subtracted before clamping to [0, maxJogInterval]. A gap of
		// 1000 gives 0, and any gap of 6000 or more gives 5000.
		long ms = ((mm.timeStamp - lastJogTimestamp) - 1000);
		if (ms > maxJogInterval)
			ms = maxJogInterval;
		if (ms < 0)
			ms = 0;

		final javax.swing.Timer pitchTimer = pitchTimers[deckNumber - 1];

		if (pitchTimer.isRunning()) {
			pitchTimer.stop();
		}

		int value = mm.getData2();

		SoundPlayer player = getSoundPlayerPanelByPlayerID(deckNumber);

		double pitchvalue = player.getFaderLevel() + 100.0;

		double newPitchValue;

		// the shorter the pause since the last tick, the bigger the step
		double fs = 1.0 - ((double) ms / (double) maxJogInterval);

		int steps = (int) (fs * (double) pitchBendRange);
		if (value > 64) {
			newPitchValue = pitchvalue + pitchBendStep + steps;

		} else {
			newPitchValue = pitchvalue - pitchBendStep - steps;
		}

		pitchTimer.start();
		if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels() == false
				&& player.getWaveformPanel().getMode() == 1) {
			player.getDeck().setPlaybackSpeed(newPitchValue);
		} else
			player.getDeck().setPitch(newPitchValue);
		// The timestamp is recorded only after the pitch is applied, so the next message measures
		// its gap from this one.
		lastJogTimestamp = mm.timeStamp;
	}

	synchronized protected void jogwheelForPitchingScratch(int deckNumber,
			final MidiStroke mm) {
		final int value = mm.message.getData2();
		final javax.swing.Timer pitchTimer = pitchTimers[deckNumber - 1];
		if (pitchTimer.isRunning()) {
			pitchTimer.stop();
		}

		SoundPlayer player = getSoundPlayerPanelByPlayerID(deckNumber);
		player.getFaderLevel();
		double pitchvalue = 0.0;

		double newPitchValue;

		// Right turns set the value to (value - 65) * 350 / 64 without the fader base; value 70
		// gives 1750 / 64 = 27. Left turns give -pitchBendStep - (64 - value) * 50 / 64.
		if (value > 64) {
			int steps = (value - 64 - 1) * (350) / 64;
			newPitchValue = steps;

		} else {
			int steps = (64 - value) * (50) / 64;
			newPitchValue = pitchvalue - pitchBendStep - steps;
		}

		if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels() == false
				&& player.getWaveformPanel().getMode() == 1) {
			player.getDeck().setPlaybackSpeed(newPitchValue);
		} else
			player.getDeck().setPitch(newPitchValue);
	}

	synchronized protected void jogwheelForPitching_(int deckNumber,
			final MidiStroke mm) {
		// The first message seeds lastEventTime (which starts at -1), so its gap is 0 and it gets
		// the maximum step count.
		if (lastEventTime == -1L)
			lastEventTime = mm.timeStamp;

		if (pitchTimers[deckNumber - 1].isRunning()) {
			pitchTimers[deckNumber - 1].stop();
		}

		int value = mm.getData2();

		SoundPlayer player = getSoundPlayerPanelByPlayerID(deckNumber);
		double pitchvalue = player.getFaderLevel() + 100.0;
		long ms = mm.timeStamp - lastEventTime;
		// The gap is clamped to [0, 10000]. steps = (10000 - gap) / (10000 / pitchBendRange); with
		// a range of 5 the divisor is 2000, so a gap of 3000 gives 7000 / 2000 = 3. pitchBendRange
		// must be non-zero.
		ms = (ms > 10000) ? 10000 : ms;
		ms = (ms <= 0) ? 0 : ms;
		long leftOver = 10000 - ms;
		int div = (10000 / pitchBendRange);
		int steps = (int) (leftOver / div);

		double newPitchValue;

		if (value > 64) {
			newPitchValue = pitchvalue + pitchBendStep + steps;

		} else {
			newPitchValue = pitchvalue - pitchBendStep - steps;
		}

		pitchTimers[deckNumber - 1].start();
		// Unlike the other jog pitch methods, this one always sets the pitch and never the
		// playback speed.
		player.getDeck().setPitch(newPitchValue);
		lastEventTime = mm.timeStamp;

	}

	public void showGoodbyDisplay() {

		// Both time timers are cancelled first so that their 100 ms refresh cannot overwrite the
		// farewell text.
		if (lcdTimeTimer1 != null) {
			lcdTimeTimer1.cancel();
			lcdTimeTimer1.purge();
		}
		if (lcdTimeTimer2 != null) {
			lcdTimeTimer2.cancel();
			lcdTimeTimer2.purge();
		}

		cleanupDisplay();
		DisplayText displayText = new DisplayText();

		// The OEM edition shows the same two lines as the welcome screen, while other builds show
		// "Goodbye" over DisplayText.BYE2.
		if (FeatureFlags.isOemEdition()) {
			LCD_HC.getInstance().setLCDTextLine1(1, "powered by");
			LCD_HC.getInstance().setLCDTextLine1(2, "powered by");
			LCD_HC.getInstance().setLCDTextLine2(1, "MixStation");
			LCD_HC.getInstance().setLCDTextLine2(2, "MixStation");

		} else {

			LCD_HC.getInstance().setLCDTextLine1(1, "Goodbye");
			LCD_HC.getInstance().setLCDTextLine1(2, "Goodbye");
			LCD_HC.getInstance().setLCDTextLine2(1, displayText.BYE2);
			LCD_HC.getInstance().setLCDTextLine2(2, displayText.BYE2);

		}

	}

	private void cleanupDisplay() {

		MidiStroke mm = new MidiStroke();

		// For each of the two channels, one reused stroke sends data1 0x4e with data2 1 to 65,
		// then 0x4b with 2 to 61, then 0x48 with 0. That is 126 messages per deck and 252 in all.
		for (int i = 0; i < 2; i++) {

			for (int j = 1; j <= 65; j++) {
				mm.setMessage(i, MidiMessageType.CONTROL_CHANGE.status, 0x4e, j);
				sendMidiOut(mm);
			}

			for (int j = 2; j <= 61; j++) {
				mm.setMessage(i, MidiMessageType.CONTROL_CHANGE.status, 0x4b, j);
				sendMidiOut(mm);
			}

			mm.setMessage(i, MidiMessageType.CONTROL_CHANGE.status, 0x48, 0x00);
			sendMidiOut(mm);
		}

		// After the raw messages, the LCD helper clears its own time, pitch and track fields for
		// both decks.
		LCD_HC.getInstance().clearTime(1);
		LCD_HC.getInstance().clearTime(2);
		LCD_HC.getInstance().clearPitch(1);
		LCD_HC.getInstance().clearPitch(2);
		LCD_HC.getInstance().clearTrack(1);
		LCD_HC.getInstance().clearTrack(2);
	}

	/**
	 * Show always the same display
	 */
	public void showWelcomeDisplay() {
		// Clears everything first so that the welcome text is not mixed with leftovers from a
		// previous session.
		cleanupDisplay();

		new DisplayText();
		LCD_HC.getInstance().setLCDTextLine1(1, "powered by");
		LCD_HC.getInstance().setLCDTextLine1(2, "powered by");
		LCD_HC.getInstance().setLCDTextLine2(1, "MixStation");
		LCD_HC.getInstance().setLCDTextLine2(2, "MixStation");
	}

	public void startTimeTimer(boolean deck1, boolean deck2) {

		if (deck1) {
			// A java.util.Timer that has been cancelled cannot schedule again, so each start
			// cancels the old task and timer and creates a new named timer. The task runs at once
			// and then every 100 ms.
			if (lcdTimeTask1 != null) {
				lcdTimeTask1.cancel();
			}

			if (lcdTimeTimer1 != null) {
				lcdTimeTimer1.cancel();
				lcdTimeTimer1.purge();
			}
			lcdTimeTask1 = new Deck1TimeDisplayTask(this);
			lcdTimeTimer1 = new Timer("Denon-lcdTimeRefreshTimer1");
			lcdTimeTimer1.schedule(lcdTimeTask1, 0L, 100L);
		}

		if (deck2) {

			if (lcdTimeTask2 != null) {
				lcdTimeTask2.cancel();
			}

			// Deck 2 creates its new task before cancelling the old timer; this is harmless
			// because the task is only scheduled afterwards on the new timer.
			lcdTimeTask2 = new Deck2TimeDisplayTask(this);
			if (lcdTimeTimer2 != null) {
				lcdTimeTimer2.cancel();
				lcdTimeTimer2.purge();
			}

			lcdTimeTimer2 = new Timer("Denon-lcdTimeRefreshTimer2");
			lcdTimeTimer2.schedule(lcdTimeTask2, 0L, 100L);
		}
	}

	public void stopTimeTimer(boolean deck1, boolean deck2) {

		if (deck1) {
			// Only the timers are cancelled; the task references stay, and the next startTimeTimer
			// cancels them again before replacing them.
			if (lcdTimeTimer1 != null) {
				lcdTimeTimer1.cancel();
				lcdTimeTimer1.purge();
			}
		}
		if (deck2) {
			if (lcdTimeTimer2 != null) {
				lcdTimeTimer2.cancel();
				lcdTimeTimer2.purge();
			}
		}
	}

}
