/*
 * Drives the lights of a two-deck MIDI console from player, mixer and preference state, and
 * registers the actions its controls trigger. The constructor gives this controller to listener
 * objects on buttons, faders, BPM labels and preferences. It then calls initConsoleButtons, which
 * clears all lights and replays the current state. Most light messages are control change strokes
 * on channel deckId - 1: the first data byte means on or off (74/75 or 77/78) and the second byte
 * picks the light. Player events redraw cue lights and start or cancel a per-deck timer refresh,
 * and shutdownLights stops that refresh before clearing all lights.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

public final class Radius1000Controller 
extends MidiConsoleController implements ContentListener
{
public static final MidiStroke sampleCueOff;
/**
 * sampleCueOn, loopButtonOff and loopButtonOn go to the mode listeners. sendMidiOut calls setData1
 * on these shared strokes before every send, so each one keeps the last on or off value written.
 */
public static final MidiStroke sampleCueOn;
public static final MidiStroke loopButtonOff;
public static final MidiStroke loopButtonOn;

static
{
	new MidiStroke(1, 0, KeyMap.controlChangeStatus, 56);
	new MidiStroke(1, 0, KeyMap.controlChangeStatus, 57);
	new MidiStroke(2, 1, KeyMap.controlChangeStatus, 72);
	new MidiStroke(2, 1, KeyMap.controlChangeStatus, 73);
	sampleCueOff = new MidiStroke(1, 0, KeyMap.noteOnStatus, 37);
	sampleCueOn = new MidiStroke(2, 1, KeyMap.noteOnStatus, 37);
	new MidiStroke(1, 0, KeyMap.noteOnStatus, 55);
	new MidiStroke(2, 1, KeyMap.noteOnStatus, 66);
	loopButtonOff = new MidiStroke(1, 0, KeyMap.noteOnStatus, 54);
	loopButtonOn = new MidiStroke(2, 1, KeyMap.noteOnStatus, 65);
	new MidiStroke(1, 0, KeyMap.controlChangeStatus, 74, 30);
	new MidiStroke(2, 1, KeyMap.controlChangeStatus, 75, 30);
	new MidiStroke(1, 0, KeyMap.controlChangeStatus, 74, 30);
	new MidiStroke(2, 1, KeyMap.controlChangeStatus, 75, 30);
}

public MidiStroke trackForwardOn = 
			new MidiStroke( 2, 1, KeyMap.controlChangeStatus, 74, 38);
protected MidiStroke trackForwardOff = 
			new MidiStroke( 1, 0, KeyMap.controlChangeStatus, 74, 39);
protected MidiStroke trackBackwardOn = 
			new MidiStroke( 2, 1, KeyMap.controlChangeStatus, 74, 39);
protected MidiStroke trackBackwardOff = 
			new MidiStroke( 1, 0, KeyMap.controlChangeStatus, 74, 38);
protected MidiStroke trackBackwardAltOff = 
			new MidiStroke( 1, 0, KeyMap.controlChangeStatus, 76, 39);
protected MidiStroke trackBackwardAltOn = 
			new MidiStroke( 2, 1, KeyMap.controlChangeStatus, 76, 39);

	protected MidiPreferences_AmericanAudio_Radius1000 midiPreferences;
	/**
	 * Both effect references are set here from the mixer and set again by updatePitchLights before
	 * it picks which effect light to turn on.
	 */
	private FaderControl player1Effects = MixerRoot.getInstance().getLeftDeck().getEffectsControl();
	private FaderControl player2Effects = MixerRoot.getInstance().getMixerPanel().getEffectsControl();
	/**
	 * There is one refresh timer and task per deck. startTimeRefresh replaces them, while stop
	 * events (id 3) and shutdownLights cancel the timers. Null means no refresh has been started
	 * yet.
	 */
	private Timer player1TimeTimer;
	private Timer player2TimeTimer;
	/**
	 * Package-visible so the two tempo listeners can refresh them; the constructor assigns them
	 * the left and right players' faders.
	 */
	ValueModel player1BpmModel;
	ValueModel player2BpmModel;
	private TimerTask player1TimeTask;
	private TimerTask player2TimeTask;
	/**
	 * initConsoleButtons refreshes these buttons and panels, so they must be assigned before it
	 * runs.
	 */
	private LoopInButton player1LoopIn;
	private LoopInButton player2LoopIn;
	private PitchModeButton player1PitchMode;
	private PitchModeButton player2PitchMode;
	

	public Radius1000Controller(Receiver midiReceiver,int jogwheelCenter)
	{
		super(midiReceiver,1);
		MixerRoot.getInstance().getLeftDeck().resetEffects();
		MixerRoot.getInstance().getMixerPanel().resetEffects();
		this.jogwheelCenter = 63;
		pitchBendRange = 5;
		jogwheelStepThreshold = 200;
		midiPreferences =
			MidiPreferences_AmericanAudio_Radius1000.getInstance();
		// This listener redraws the function key and jog mode lights whenever those preferences
		// change.
		midiPreferences.addPreferencesChangeListener(new PreferenceListener(this));
		createPitchTimer();
		// Player events arrive in playerStateChanged, which drives the cue lights and the time
		// refresh timers.
		PlayerStateDispatcher.getInstance().addListener(
				this);
		SoundPlayer leftPlayer =
			PlayerManager.getInstance().getPlayer(1);
		SoundPlayer rightPlayer =
			PlayerManager.getInstance().getPlayer(2);
		player1PitchDisplay =
			leftPlayer.getPlayPauseButton();
		
		player1PitchDisplay.addListener(new TrackForwardModeHandler(this));
		player2PitchDisplay =
			rightPlayer.getPlayPauseButton();
		player2PitchDisplay.addListener(new TrackBackwardModeHandler(this));
		player1PitchSlider=leftPlayer.getNextTrackToggle();
		
		player1PitchSlider.addListener(new TrackBackwardOffModeHandler(this));
		
		
		player2PitchSlider = rightPlayer.getNextTrackToggle();
		
		player2PitchSlider.addListener(new MidiOutButtonListener(this));
		
		player1LoopIn= leftPlayer.getCue1Button();
		player1LoopIn.addListener(new StaticMidiOutButtonListener(this));
		player2LoopIn=rightPlayer.getCue1Button();
		// CueButtonModeListener sends sampleCueOn, which is lit only while this button's mode is
		// 1.
		player2LoopIn.addListener(new CueButtonModeListener(this));
		
		
		crossfaderLights=MixerRoot.getInstance().getLeftDeck();
		mixerLights=MixerRoot.getInstance().getMixerPanel();
		player1PitchMode=getSoundPlayer1().getWaveformPanel();
		// Mode changes of the two waveform panels light loopButtonOff and loopButtonOn
		// respectively, again only at mode 1.
		player1PitchMode.addListener(new LoopButtonModeListener(this));
		player2PitchMode=getSoundPlayer2().getWaveformPanel();
		player2PitchMode.addListener(new EffectButtonModeListener(this));
		player1BpmModel = PlayerManager.getInstance().getLeftPlayer().getFader();
		// The tempo listeners refresh these same fader models when BPM is not shown in the
		// display.
		player1BpmModel.addChangeListener(new Player1TempoListener(this));
		player2BpmModel = PlayerManager.getInstance().getRightPlayer().getFader();
		player2BpmModel.addChangeListener(new Player2TempoListener(this));
		soundPlayer1.getTimeDisplay().getBpmLabel().addPropertyChangeListener(
			"text",
			new BpmDisplayOneListener(this));
		soundPlayer2.getTimeDisplay().getBpmLabel().addPropertyChangeListener(
			"text",
			new BpmDisplayTwoListener(this));
		FadingPanel.getInstance().getSwitchButton().addItemListener(new PlayerToggleListener(this)); 		
		soundPlayer1.getFader().addChangeListener(new LeftFaderListener(this));
		soundPlayer2.getFader().addChangeListener(new RightFaderListener(this));
		// Must stay last: it refreshes every button and model assigned above, and it sleeps for
		// one second on the calling thread.
		initConsoleButtons();
	}

	@Override
	protected final void createDefaultActions()
	{
		// Registrations run in the order written. _trackForward, _trackBackward, _searchForward,
		// _searchBackward, _jogwheel and _fade are this class's overrides; the other underscore
		// calls are inherited.
		put(
			ExtendedMidiAction.ACTION_SWITCH_PLAYER,
			new PlayerIdToggleAction(this));

		_play();
		put(
			ActionId.ACTION_SP_DIRECT_PLAY,
			createDirectPlayAction());
		_directPlay();
		_stop();
		_setLoopIn();
		_setLoopOut();
		_setLoopActive();
		_searchForward();
		_searchBackward();
		actionMap.put(
			ExtendedMidiAction.ACTION_MIDI_JOG_MODE,
			new JogModeToggleAction2(
				this));
		_jogwheel();
		_pitchBendUp();
		_pitchBendDown();
		// In this controller the pitch value up and down ids are bound to stop and play actions.
		put(
			ActionId.ACTION_SP_PITCH_VALUE_UP,
			new SoundPlayerStopAction(this));
		put(
			ActionId.ACTION_SP_PITCH_VALUE_DOWN,
			new SoundPlayerPlayAction(this));
		actionMap.put(
			ExtendedMidiAction.ACTION_SWITCH_PITCHBEND_PITCHVALUE,
			new PitchButtonModeToggleAction(
				this));
		put(
			ActionId.ACTION_SP_PITCH_FADER,
			new RadiusPlayerIdAction(
					this));
		put(
			ExtendedMidiAction.ACTION_SWITCH_SAMPLE_CUE_MODE,
			new SampleCueToggleAction(
				this));
		put(
			ExtendedMidiAction.ACTION_SWITCH_EFFECTS_MODE,
			new EffectsModeAction(
				this));
		actionMap.put(
			ActionId.ACTION_MIXER_EFFECTS_CUTOFF,
			new UpperKnobScrollAction(
				this));
		actionMap.put(
			ActionId.ACTION_MIXER_EFFECTS_FLANGER,
			new LowerKnobScrollAction(
				this));
		actionMap.put(
			ActionId.ACTION_MIXER_EFFECTS_RESONANCE,
			new MiddleKnobScrollAction(
				this));
		_cutoff_onoff();
		_flanger_onoff();
		_resonance_onoff();
		_trackForward();
		_trackBackward();
		actionVolume();
		_eq();
		actionMap.put(
			ActionId.ACTION_MIXER_MASTER_VOLUME,
			new MidiPlayerAction(
				this));
		_loadCuePoint();
		_changePitchMode();
		_syncBPM();
		_fade();
		_next();
		_sampler();
	}

	@Override
	public final SoundPlayer getSoundPlayerPanel(int deckId)
	{
		// Single-entry cache keyed by deck index. Calls with 1, 1, then 2 look up the left player
		// once, reuse it, then replace it with the right player. Any deckId other than 1 selects
		// the right player.
		if (cachedSoundPlayerPanel == null || cachedSoundPlayerPanel.getDeckIndex() != deckId)
		{
			if (deckId == 1)
			{
				cachedSoundPlayerPanel =
					MainFrame
					.getInstance()
					.getModel()
					.getLeftPlayer();
			}
			else
			{
				cachedSoundPlayerPanel =
					MainFrame
					.getInstance()
					.getModel()
					.getRightPlayer();
			}
		}

		return cachedSoundPlayerPanel;
	}
	
	@Override
	protected final void _trackForward()
{
	actionMap.put(
			ActionId.ACTION_SP_TRACK_FORWARD,
			new SoundPlayerSelectAction(
					this));
	
	
}	
	@Override
	protected final void _trackBackward()
	{
	actionMap.put(
				ActionId.ACTION_SP_TRACK_BACKWARD,
				new SoundPlayerSelectTwoAction(
						this));
		
		
	}

	public final void updateTimeMode(int playerIndex)
	{
		// The deck's time display is refreshed first, whatever the time mode.
		ControlParent scratchPlayer = getSoundPlayerPanelByPlayerID(playerIndex).getDeck();
		boolean timeModeSet =
			midiPreferences.getTimeMode(playerIndex) == 1;
		scratchPlayer.refreshTimeDisplay();

		// Only in time mode 1: trackTime stays -1 when no track is loaded and
		// showTrackTimeFallback runs. A track whose duration is itself -1 takes the same path.
		if (timeModeSet)
		{
			long trackTime = -1;
			if (getSoundPlayerPanelByPlayerID(playerIndex).getCurrentTrack() != null)
			{
				trackTime =
					getSoundPlayerPanelByPlayerID(playerIndex).getCurrentTrack().getDuration();
			}

			if (trackTime == -1)
			{
				scratchPlayer.showTrackTimeFallback();
			}
		}
	}

	@Override
	protected final void sendMidiOut(MidiStroke stroke, boolean directionForwardOrTempoUp)
	{
	
		// While there is no receiver or MidiManager reports closed, nothing is sent and the stroke
		// is left unchanged.
		if (midiReceiver == null || MidiManager.closed)
		{
			return;
		}
	
		// The flag picks the first data byte: true writes 74 and false writes 75. This is the same
		// on/off pair the function key and pitch slider lights use.
		if (directionForwardOrTempoUp == true) {
			stroke.setData1(74);
		}
		else {
			stroke.setData1(75);
		}
		// A failed send is logged at WARNING and not passed on, so callers carry on with their
		// next light.
		try
		{
			midiReceiver.send(stroke.message, getNextTimeStamp());
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}
	
	/**
	 * Has an empty body; the tempo listeners call it after a refresh, and the call has no effect.
	 */
	public static void noOp()
	{
		;
	}

	public final void refreshPlayerPanel(int deckId)
	{
		SoundPlayer player =
			getSoundPlayerPanelByPlayerID(deckId);
		player	.getTimeDisplay()
				.refresh();
	}

	private void sendFunctionKeyLight(
		int deckId,
		int keyIndex,
		boolean on,
		boolean pioneerStyle)
	{
		MidiStroke midiStroke = new MidiStroke();
	
		int data1 =  74;
	
		
			// Keys 1 to 5 map to second bytes 17, 19, 21, 23 and 25; for example, key 3 gives 17 +
			// 2 * 2 = 21. The first byte is 74 when on and 75 when off, and the channel is deckId
			// - 1.
			int data2 = 17 + 2 * (keyIndex - 1);
			if (on == false)
			{
				
				data1 = 75;
			
			}
			
			midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);
			sendMidiOut(midiStroke);
		
	}

	// The light for data byte 36 is always sent on the first channel.
	static void sendEnterButtonLight(Radius1000Controller controller, int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

		// Uses the same 74 on / 75 off pair as the function keys. The method is static, so callers
		// pass the controller whose sendMidiOut sends the message.
		int data1 = on ? 
				74 : 
					75;
		int data2 = 36;

		midiStroke.setMessage(0, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		controller.sendMidiOut(midiStroke);
	}

	@Override
	public final void initConsoleButtons()
	{
		
		// Every light is cleared before the current state is replayed, so the only lights left on
		// are those the later calls turn on.
		try {
			clearAllLights();
				new DisplayText();
			// Pauses one second before replaying state. An interruption is logged and
			// initialization carries on.
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			logger.log(Level.WARNING,"",ex);
		} 
		logger.info("init Console Button Lights");
		player1LoopIn.refresh();
		player2LoopIn.refresh();
		player1PitchDisplay.refresh();
		player2PitchDisplay.refresh();
		player1PitchSlider.refresh();
		player2PitchSlider.refresh();
		player1PitchMode.refresh();
		player2PitchMode.refresh();
		// Lights for decks 1 and 2 are replayed from the stored preferences and the current player
		// state.
		setTimeModeLights(1, midiPreferences.getTimeMode(1));
		setTimeModeLights(2, midiPreferences.getTimeMode(2));
		midiPreferences.isShowBPMInDisplay();
		updateBpmLights(1);
		midiPreferences.isShowBPMInDisplay();
		updateBpmLights(2);
		sendPitchModeLight(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
		sendPitchModeLight(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
		resetPlayerLights(1);
		resetPlayerLights(2);
		updateTimeMode(1);
		updateTimeMode(2);
		setTrackLights(1);
		setTrackLights(2);
		setFunctionKeys(1);
		setFunctionKeys(2);
		setJogMode(1);
		setJogMode(2);
		updatePitchLights(1);
		updatePitchLights(2);
	}
	
	final void setFunctionKeys(int playerIndex)
	{
		int mode =
			midiPreferences.getFunctionKeysMode(playerIndex);
		// Mode 1 lights all five keys, mode 0 clears them and then shows cue points, and any other
		// mode sends nothing.
		if(mode==1)
		{
			sendFunctionKeyLight(playerIndex,1,true,false);
			sendFunctionKeyLight(playerIndex,2,true,false);
			sendFunctionKeyLight(playerIndex,3,true,false);
			sendFunctionKeyLight(playerIndex,4,true,false);
			sendFunctionKeyLight(playerIndex,5,true,false);
		}else if(mode==0)
		{
			sendFunctionKeyLight(playerIndex,1,false,false);
			sendFunctionKeyLight(playerIndex,2,false,false);
			sendFunctionKeyLight(playerIndex,3,false,false);
			sendFunctionKeyLight(playerIndex,4,false,false);
			sendFunctionKeyLight(playerIndex,5,false,false);
			// updateCueLights sends the five off messages again and then lights the keys that have
			// a stored cue point.
			updateCueLights(playerIndex);
		}
	}
	
	private void setTimeModeLights(int playerIndex, int timeMode)
	{
		// Time mode 0 lights the time light and clears the track light, and any other value does
		// the reverse. In both cases the on message is sent first.
		if (timeMode == 0)
		{   
			
			sendTimeLight(playerIndex, true);
			sendTrackLight(playerIndex, false);
		} else {
			sendTrackLight(playerIndex, true);
			sendTimeLight(playerIndex, false);
		}
		
	}

	/** lights the knob LED (0x1E, as on the DP2) of the deck while the player toggle of the fading panel is selected */
	final void togglePlayerState(int deckId, boolean on)
	{
		// Sent on channel deckId - 1, with first byte 74 for on and 75 for off.
		MidiStroke midiStroke = new MidiStroke();
		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, on ? 74 : 75, 0x1E);
		sendMidiOut(midiStroke);
	}

	private void sendTrackLight(int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

		// This light family uses 77 for on and 78 for off. Second byte 2 selects the track light
		// and 3 the time light below.
		int data1 = on ? 
				77 : 
					78;
		int data2 = 2;

		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		sendMidiOut(midiStroke);
	}

	private void sendTimeLight(int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

		int data1 = on ? 
				77 : 
					78;
		int data2 = 3;
		

				midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		sendMidiOut(midiStroke);
	}

	private void updateBpmLights(int deckId)
	{
		// Draws one of two states. If BPM is shown, it lights BPM and beat, clears sync, and
		// refreshes the time display. Otherwise it does the reverse and refreshes the fader model.
		if (midiPreferences.isShowBPMInDisplay())
		{
			sendBpmLight(deckId, true);
			sendBeatLight(deckId, true);
			sendSyncLight(deckId, false);
			 refreshPlayerPanel(deckId);
		} else {
			
			sendBpmLight(deckId, false);
			sendBeatLight(deckId, false);
			sendSyncLight(deckId, true);
			getSoundPlayerPanelByPlayerID(deckId)
			.getFader()
			.refresh();
		}
	}

	private void sendCueSaveLight(int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

		int data1 = on ? 
				77 : 
					78;
		int data2 = 21;

		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		sendMidiOut(midiStroke);
	}
	
	private void sendBpmLight(int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

	
		int data1 = on ? 
				77 : 
					78;
		int data2 = 6;

		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		sendMidiOut(midiStroke);
	}

	private void sendBeatLight(int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

		int data1 = on ? 
				77 : 
					78;
		int data2 = 10;

		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		sendMidiOut(midiStroke);
	}

	private void sendSyncLight(int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

		int data1 = on ? 
				77 : 
					78;
		int data2 = 11;

		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		sendMidiOut(midiStroke);
	}

	private static void resetPlayerLights(int playerId)
	{
		// Reads the player only through PlayerManager and touches no instance state, which lets
		// the method be static.
		SoundPlayer player =
			PlayerManager.getInstance().getPlayer(
				playerId);
		player	.getTimeDisplay()
				.refresh();
		player.getCurrentTrack();
	}
	
	public final void playerStateChanged(
			PlayerEvent stateChange)
		{
			SoundPlayer player =
				stateChange.player;
			// Events without a player are ignored.
			if (player == null)
			{
				return;
			}
			int playerId = player.getDeckIndex();
			// Only event ids 0, 1, 2, 3, 11 and 14 change lights or timers; any other id falls
			// through the switch.
			switch (stateChange.eventId)
			{
				case 0 :
					resetPlayerLights(playerId);
					updateTimeMode(playerId);

					// In function key mode 1 the keys stay fully lit, so cue lights are redrawn
					// only in mode 0.
					if (MidiPreferences_AmericanAudio_Radius1000
								.getInstance()
								.getFunctionKeysMode(
									playerId) == 0)
					{
									updateCueLights(playerId);
								
					
					}
					 
					break;
				case 1 :
					// Restarts the time refresh for the event's deck only: deck 1 passes (true,
					// false), deck 2 passes (false, true), and any other id passes neither.
					startTimeRefresh(
						playerId == 1,
						playerId == 2);

					break;
				case 2 :
					startTimeRefresh(
						playerId == 1,
						playerId == 2);

					break;
				case 3 :
					// reloaded is true for deck 2 and rightStopped for deck 1, so each deck
					// cancels only its own timer. The field keeps the cancelled timer until
					// startTimeRefresh replaces it.
					boolean reloaded = playerId == 2;
					boolean rightStopped = playerId == 1;
					if (rightStopped && player1TimeTimer != null)
					{
						player1TimeTimer.cancel();
						player1TimeTimer.purge();
					}
					if (reloaded && player2TimeTimer != null)
					{
						player2TimeTimer.cancel();
						player2TimeTimer.purge();
					}
					break;
				case 11 :
	
						// Applies the same mode 0 rule as event 0.
						if (MidiPreferences_AmericanAudio_Radius1000
								.getInstance()
								.getFunctionKeysMode(
									playerId) == 0)
					{
						updateCueLights(
							playerId);
					}
					break;
				case 14 :
	
					// Unlike event 0, this redraws cue lights whatever the function key mode is.
					resetPlayerLights(playerId);
					updateCueLights(playerId);
					break;
			}
		}
	
	private void setTrackLights(int deckId)
	{
		// Two complementary lights: byte 4 is lit when tracks mode is on and byte 5 when it is
		// off, so exactly one of them shows.
		boolean tracksModeOn =
			SystemPreferences.getInstance().sp_isTracksModeOn(deckId);

		MidiStroke midiStroke = new MidiStroke();

		int data1 = tracksModeOn ? 
				77 : 
					78;
		int data2 = 4;

		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		sendMidiOut(midiStroke);

		MidiStroke otherStroke = new MidiStroke();

		int otherData1 = !tracksModeOn ? 
				77 : 
					78;
		int otherData2 = 5;

		otherStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, otherData1, otherData2);

		sendMidiOut(otherStroke);
	}
	
	@Override
	public final void preferenceChange(PreferenceChangeEvent evt)
	{	
		
		String key = evt.getKey();
	
		// The parent handles every key first. This method then redraws only the lights tied to the
		// keys below and ignores the rest.
		super.preferenceChange(evt);
		if (key.equals("soundplayer.tracks_mode_on.1"))
		{
			setTrackLights(1);
			return;
		}
		else if (key.equals("soundplayer.tracks_mode_on.2"))
		{
			setTrackLights(2);
			return;
		}
		else if (key.equals("soundplayerpitchslider_mode.1"))
		{
			// A pitch slider mode change updates two lights: the pitch mode light (77/78, byte 20)
			// and the pitch slider light (74/75, byte 8).
			boolean mode =
				SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
			sendPitchModeLight(1, mode);
			sendPitchSliderLight(1, mode);

		}
		else if (key.equals("soundplayerpitchslider_mode.2"))
		{
			boolean mode =
				SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
			sendPitchModeLight(2, mode);
			sendPitchSliderLight(2, mode);
		}
		else if (key.equals("soundplayerenable_cue_save_mode.1"))
		{
			sendCueSaveLight(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
		} else if (key.equals("soundplayerenable_cue_save_mode.2"))
		{
			sendCueSaveLight(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
		}
	}

	private void sendPitchSliderLight(int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

		
		int data1 =  74;
	
		int data2 = 8;
		if (on == false)
		{
			data1 = 75;
		}

		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);
		sendMidiOut(midiStroke);
	}

	private void sendPitchModeLight(int deckId, boolean on)
	{
		MidiStroke midiStroke = new MidiStroke();

		int data1 = on ? 
				77 : 
					78;
		int data2 = 20;

		midiStroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, data1, data2);

		sendMidiOut(midiStroke);
	}

	@Override
	protected final void _fade()
{
	// Registers the next and auto DJ mixer actions; no fade action id is bound here.
	put(
			ActionId.ACTION_MIXER_NEXT,
			new ToggleLibraryAction(
					this));
	put(
			ActionId.ACTION_MIXER_AUTODJ,
			new AutoDjAction(
					this));
	
}
	
	@Override
	protected final void _searchForward()
{
	actionMap.put(
			ActionId.ACTION_SP_SEARCH_FORWARD,
			new PlayerTimerToggleAction(
					this));
}
	
@Override
protected final void _searchBackward()
{
	actionMap.put(
			ActionId.ACTION_SP_SEARCH_BACKWARD,
			new PlayerLoopToggleAction(
					this));
}

@Override
protected final void _jogwheel()
{
		
	put(
			ActionId.ACTION_SP_JOGWHEEL,
			new JogWheelAction2(
					this));
}

@Override
protected final void jogwheelForFrameSearching(
		int playerId,
		MidiStroke stroke)
	{
		int value = stroke.message.getData2();
		boolean forward = true;
		// A value above 64 counts as forward by value - 64. A value of 64 or below counts as
		// backward by 64 - value, so 64 adds nothing but still marks the tick as backward.
		if (value > 64)
		{
			jogwheelAccumulator += value - 64;
		} else {
			jogwheelAccumulator += 64 - value;
			forward = false;
		}

		// Movement in either direction adds to one accumulator, and the tick that reaches
		// jogwheelStepThreshold (200, set in the constructor) alone decides the step's direction.
		// Example: repeated ticks of 70 add 6 each, so the 34th reaches 204, resets the
		// accumulator to 0 and steps one frame forward.
		if (jogwheelAccumulator >= jogwheelStepThreshold)
		{
			jogwheelAccumulator = 0;

			if (forward)
			{
				// The frame steps are queued for the Swing event dispatch thread rather than run
				// here.
				SwingUtilities.invokeLater(
					new FrameForwardTask(
						this,
						playerId));
			} else
			{
				SwingUtilities.invokeLater(
					new FrameBackwardTask(
						this,
						playerId));
			}
		}
	}

	private void updatePitchLights(int deckId)
	{
		// Deck 1 takes its effect reference from the left deck and deck 2 from the mixer panel,
		// and that side's effects are reset. Other deck ids skip this step.
		if (deckId == 1) {
			player1Effects = MixerRoot.getInstance().getLeftDeck().getEffectsControl();
			MixerRoot.getInstance().getLeftDeck().resetEffects();
		}
			else if (deckId == 2){
			player2Effects = MixerRoot.getInstance().getMixerPanel().getEffectsControl();
			MixerRoot.getInstance().getMixerPanel().resetEffects();
		}
		MidiStroke stroke = new MidiStroke();
		
	
		// All three effect lights (bytes 12, 14, 16) are cleared first, then at most one is lit;
		// the one stroke object is reused for every message.
		stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 75,  12);
		sendMidiOut(stroke);
		stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 75,  14);
		sendMidiOut(stroke);
		stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 75,  16);
		sendMidiOut(stroke);
		
		// Matching compares exact classes, so a subclass lights nothing. FlangerEffect lights byte
		// 12, LowKnob byte 14 and CutoffEffect byte 16.
		if (deckId == 1 && player1Effects.getClass().equals(FlangerEffect.class)
				|| deckId == 2 && player2Effects.getClass().equals(FlangerEffect.class))
		{
			stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 74,  12);
			sendMidiOut(stroke);
		}
		else if (deckId == 1 && player1Effects.getClass().equals(LowKnob.class)
				|| deckId == 2 && player2Effects.getClass().equals(LowKnob.class))
		{
			stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 74,  14);
			sendMidiOut(stroke);
		}
		else if (deckId == 1 && player1Effects.getClass().equals(CutoffEffect.class)
				|| deckId == 2 && player2Effects.getClass().equals(CutoffEffect.class))
		{
			stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 74,  16);
			sendMidiOut(stroke);
		}
	}

	public final void setJogMode(int playerIndex)
	{
		int jogMode = midiPreferences.getJogMode(playerIndex);
		// Preference values map in reverse to light modes: 0 to 2, 1 to 1, and 2 to 0. Any other
		// value sends nothing.
		switch (jogMode) {
			case 0:
				sendJogModeLights(playerIndex, 2);
				break;
			case 1:
				sendJogModeLights(playerIndex, 1);
				break;
			case 2:
				sendJogModeLights(playerIndex, 0);
				break;
		}
		
	}

	private void sendJogModeLights(int deckId, int lightMode)
	{
		MidiStroke stroke = new MidiStroke();
		// Light mode 0 clears bytes 5 and 6, mode 1 lights byte 5 only, and mode 2 lights byte 6
		// only. The off message is sent before the on message.
		switch (lightMode) {
			case 0:
				stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 75, 0x5);
				sendMidiOut(stroke);
				stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 75, 0x6);
				sendMidiOut(stroke);
				break;
			case 1:
				stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 75, 0x6);
				sendMidiOut(stroke);
				stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 74, 0x5);
				sendMidiOut(stroke);
				break;
			case 2:
				stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 75, 0x5);
				sendMidiOut(stroke);
				stroke.setMessage(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 74, 0x6);
				sendMidiOut(stroke);
				break;
		}
		
	}

	private void updateCueLights(int playerID)
	{
		// All five keys are cleared first, so a missing track or cue map leaves them dark.
		sendFunctionKeyLight(playerID,1,false,false);
		sendFunctionKeyLight(playerID,2,false,false);
		sendFunctionKeyLight(playerID,3,false,false);
		sendFunctionKeyLight(playerID,4,false,false);
		sendFunctionKeyLight(playerID,5,false,false);
		SoundPlayer player = getSoundPlayerPanelByPlayerID(playerID);
		Track track = player.getCurrentTrack();
		if (track == null)
		{
			return;
		}
		
		HashMap cuePoints = track.getCuePoints();
		if (cuePoints != null)
		{
			// Cue id n lights key n + 1 when its stored position is above 0. Example: cue points
			// {0: 1500, 2: 0, 3: 42} light keys 1 and 4, which are bytes 17 and 23.
			for (Integer key : (Set<Integer>) cuePoints.keySet())
			{
				int id = key.intValue();
				long value = ((Long)cuePoints.get(id)).longValue();
				if (value > 0)
				{
					sendFunctionKeyLight(playerID,id+1,true,false);
				}
			}
		}
	}

	public final void shutdownLights()
	{
        // Each existing timer is cancelled first, which discards its pending refresh runs, and
        // only then are the lights cleared. A timer that was never created is skipped.
        if(player1TimeTimer!=null){
        player1TimeTimer.cancel();
		player1TimeTimer.purge();
        }
        if(player2TimeTimer!=null){
        player2TimeTimer.cancel();
		player2TimeTimer.purge();
		
        }
		clearAllLights();
		new DisplayText();
		
	}
	
	private void  clearAllLights()
	{
		MidiStroke stroke = new MidiStroke();
		// Runs once for each of channels 0 and 1. Each pass sends first byte 0x4e (78, the off
		// value of the 77/78 lights) for second bytes 1 to 65, then 0x4b (75, the off value of the
		// 74/75 lights) for bytes 2 to 61, then one 0x48 message with byte 0. That makes 126
		// messages per channel.
		for (int i = 0; i < 2; i++) {
			
			for (int k=1;k<65+1;k++) {
				stroke.setMessage(i, MidiMessageType.CONTROL_CHANGE.status, 0x4e, k);
				sendMidiOut(stroke);
			
			}	
			for (int k=2;k<61+1;k++) {
				stroke.setMessage(i, MidiMessageType.CONTROL_CHANGE.status, 0x4b, k);
				sendMidiOut(stroke);
			
			}	
		
				stroke.setMessage(i, MidiMessageType.CONTROL_CHANGE.status, 0x48, 0x0);
				sendMidiOut(stroke);
			
		}
	}
	
	private void startTimeRefresh(boolean refreshPlayer1Time, boolean refreshPlayer2Time)
	{
		if (refreshPlayer1Time)
		{
			// For each requested deck, the old task and timer are cancelled and new ones are
			// created, because a cancelled java.util.Timer accepts no new tasks and a TimerTask
			// can be scheduled only once.
			if (player1TimeTask != null)
			     player1TimeTask.cancel();
			if (player1TimeTimer != null)
			{
				player1TimeTimer.cancel();
				player1TimeTimer.purge();
			}
			player1TimeTask = new DelayedPlayerTask1(this);
			player1TimeTimer = new Timer("Denon-lcdTimeRefreshTimer1");
		  	// The task runs at once and then every 100 ms on the timer's own thread until it is
		  	// cancelled.
		  	player1TimeTimer.schedule(player1TimeTask, 0, 100);
		}

		if (refreshPlayer2Time)
		{
			if (player2TimeTask != null)
			     player2TimeTask.cancel();
			player2TimeTask = new DelayedPlayerTask2(this);
			if (player2TimeTimer != null)
			{
				player2TimeTimer.cancel();
				player2TimeTimer.purge();
			}
			player2TimeTimer = new Timer("Denon-lcdTimeRefreshTimer2");
			player2TimeTimer.schedule(player2TimeTask, 0, 100);
		}
	}


}
