/*
 * Maps controller MIDI input onto the two decks and the mixer. The constructor sets the pitch-bend
 * step, jogwheel threshold, pitch-bend range and jogwheel centre before calling
 * initConsoleButtons. createDefaultActions registers one action object per ActionId, and each is
 * built with this console as its host. Those actions call back into the console, for example
 * getSoundPlayerPanel to reach a deck, or the jogwheel methods, which turn relative jogwheel bytes
 * into pitch changes or slider resets. getSoundPlayerPanel remembers the last deck it resolved, so
 * a later call with -1 returns that deck.
 */
package solvato;

import com.solvato.midi.xponent.MidiPreferences_xponent;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;
import javax.swing.Timer;

final public class MixerConsole extends MidiConsoleController
{
	/**
	 * Two fixed note-on strokes that differ only in their last argument (22 versus 21); as public
	 * static constants they are built once when the class loads and are shared by every instance.
	 */
	public static final MidiStroke cueOnMessage = new MidiStroke(0, KeyMap.noteOnStatus, 22);

	public static final MidiStroke cueOffMessage = new MidiStroke(0, KeyMap.noteOnStatus, 21);

	/**
	 * Last deck resolved by getSoundPlayerPanel; it is null until the first call and is returned
	 * again whenever a caller passes -1.
	 */
	private SoundPlayer soundPlayerPanel;
	/** pressed state of the tempo display of each deck (index = deck 1, 2) */
	boolean[] playerStates = new boolean[3];

	// Instances are created but not stored.
	static
	{
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 97);
		new MidiStroke(0, KeyMap.noteOffStatus, 98);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
		new MidiStroke(0, KeyMap.noteOffStatus, 99);
	}

	public MixerConsole(Receiver receiver, int midiChannel)
	{
		super(receiver, midiChannel);

		// These overwrite inherited fields before initConsoleButtons runs, so anything built there
		// already sees them; jogwheelStepThreshold is the total that jogwheelForFrameSearching
		// must reach before it acts.
		pitchBendStep = 2.0D;
		jogwheelStepThreshold = 50;
		pitchBendRange = 5;

		jogwheelCenter = 63;	

		initConsoleButtons();
	}



	/**
	 * PitchFaderAction4 passes the raw fader byte to the fader of the deck named by the stroke's
	 * player id.
	 */
	protected final void _pitch()
	{
		PitchFaderAction4 pitchFader = new PitchFaderAction4(this);		

		put(ActionId.ACTION_SP_PITCH_FADER, pitchFader);
	}


	/**
	 * Registers the deck and mixer actions in a fixed sequence; some bindings come from helper
	 * methods and others are created inline, all with this console as host.
	 */
	protected final void createDefaultActions()
	{
		_play();
		_stop();
		_eq();
	
		EffectsCutoffAction effectsCutoff = new EffectsCutoffAction(this);		
		 actionMap.put(ActionId.ACTION_MIXER_EFFECTS_CUTOFF, effectsCutoff);
		EffectsFlangerAction effectsFlanger = new EffectsFlangerAction(this);		
		 actionMap.put(ActionId.ACTION_MIXER_EFFECTS_FLANGER, effectsFlanger);
		EffectsResonanceAction effectsResonance = new EffectsResonanceAction(this);		
		actionMap.put(ActionId.ACTION_MIXER_EFFECTS_RESONANCE, effectsResonance);
		
		_pitch();

		_flanger_onoff();
		_cutoff_onoff();
		_resonance_onoff();
	
		actionVolume();
		_crossfader();
	
		GainAction3 gain = new GainAction3(this);		
		actionMap.put(ActionId.ACTION_MIXER_GAIN, gain);
		
		
		HighKillAction eqHigh = new HighKillAction(this);
		put(ActionId.ACTION_MIXER_EQ_HIGH_KILL, eqHigh);

		
		MidKillAction eqMid = new MidKillAction(this);		
		put(ActionId.ACTION_MIXER_EQ_MID_KILL, eqMid);
	
		
		LowKillAction eqLow = new LowKillAction(this);		
		put(ActionId.ACTION_MIXER_EQ_LOW_KILL, eqLow);	
	
	
		_mute();
	
		_jogwheel();
		_searchForward();
		_searchBackward();
		_setLoopIn();
		_setLoopOut();
		
		LoopActivateAction2 loopActivate = new LoopActivateAction2(this);		
		put(ActionId.ACTION_SP_SET_LOOP_ACTIVATE, loopActivate);
		
		_monitorSwitch();	
		
		PflMixAction2 pfl_mix = new PflMixAction2(this);
		put(ActionId.ACTION_MIXER_PFL_MIX, pfl_mix);
				
		_pitchValueFineUp();
		_pitchValueFineDown();
		
		_pitchBendUp();
		_pitchBendDown();
		
		_sampler();
		
		
		_syncBPM();		
		
		put(ActionId.ACTION_GUI_SHOW_MIXER, createActionGUIShowMixer());
		put(ActionId.ACTION_GUI_SHOW_FILEARCHIVE, createActionGUIShowFileArchive());
		put(ActionId.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
		
	
		
		_fade();		
		
		_changeToolSwitchPanel();
	}


	protected final void actionVolume()
	{
		MixerFaderListener volume = new MixerFaderListener(this);
		actionMap.put(ActionId.ACTION_MIXER_VOLUME, volume);
	}


	protected final void _pitchValueFineUp()
	{
		PlayerPanelVolumeUpListener pitchValueUp = new PlayerPanelVolumeUpListener(this);


		put(ActionId.ACTION_SP_PITCH_VALUE_UP, pitchValueUp);
	}


	protected final void _pitchValueFineDown()
	{
		PlayerPanelVolumeDownListener pitchValueDown = new PlayerPanelVolumeDownListener(this);

		put(ActionId.ACTION_SP_PITCH_VALUE_DOWN, pitchValueDown);
	}


	protected final void _mute()
	{
		MuteAction mute = new MuteAction(this);
		put(ActionId.ACTION_MIXER_MUTE, mute);
	}


	protected final void _eq()
	{
		EqHighAction2 eqHigh = new EqHighAction2(this);
		actionMap.put(ActionId.ACTION_MIXER_EQ_HIGH, eqHigh);

		EqMidAction eqMid = new EqMidAction(this);
		actionMap.put(ActionId.ACTION_MIXER_EQ_MID, eqMid);

		EqLowAction eqLow = new EqLowAction(this);
		actionMap.put(ActionId.ACTION_MIXER_EQ_LOW, eqLow);
	}


	protected final void _cutoff_onoff()
	{

		CutoffOnOffAction cutoffOnOff = new CutoffOnOffAction(this);
		put(ActionId.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, cutoffOnOff);
	}


	protected final void _resonance_onoff()
	{

		ResonanceOnOffAction resonanceOnOff = new ResonanceOnOffAction(this);
		put(ActionId.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, resonanceOnOff);
	}



	protected final void _flanger_onoff()
	{
		FlangerOnOffAction flangerOnOff = new FlangerOnOffAction(this);
		put(ActionId.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, flangerOnOff);
	}




	public final void _setLoopIn()
	{
		LoopInAction loopIn = new LoopInAction(this);
		put(ActionId.ACTION_SP_SET_LOOP_IN, loopIn);
	}


	public final void _setLoopOut()
	{
		LoopOutAction loopOut = new LoopOutAction(this);
		put(ActionId.ACTION_SP_SET_LOOP_OUT, loopOut);
	}



	protected final void _cue()
	{

		CuePressedAction2 cuePressed = new CuePressedAction2(this);
		put(ActionId.ACTION_SP_CUE_PRESSED, cuePressed);

		CueReleasedAction2 cueReleased = new CueReleasedAction2(this);
		put(ActionId.ACTION_SP_CUE_RELEASED, cueReleased);
	}


	protected final void _play()
	{
		PlayerPanelButtonAListener play = new PlayerPanelButtonAListener(this);

		put(ActionId.ACTION_SP_PLAY, play);
	}


	protected final void _stop()
	{
		// The listener built here is registered under ACTION_SP_CUE, so cue input reaches
		// PlayerPanelButtonBListener.
		PlayerPanelButtonBListener stop = new PlayerPanelButtonBListener(this);


		put(ActionId.ACTION_SP_CUE, stop);
	}

	public final ActionMap getActionMap()
	{
		return actionMap;
	}


	/**
	 * Id 1 selects the left player and any other id except -1 selects the right one, so 2 and 3
	 * both give the right deck. -1 keeps the current deck and falls back to the left player on
	 * first use. Every id other than -1 asks the model again and stores the result.
	 */
	public final SoundPlayer getSoundPlayerPanel(int playerId)
	{
	
		if (playerId != -1)
		{		
			if (playerId == 1)
			{
				soundPlayerPanel = MainFrame.getInstance().getModel().getLeftPlayer();
			}
			else
			{
				soundPlayerPanel = MainFrame.getInstance().getModel().getRightPlayer();			
			}			
		}
		else
		{
			if (soundPlayerPanel == null)
			{
				soundPlayerPanel = MainFrame.getInstance().getModel().getLeftPlayer();
			}			
		}	
			
		return soundPlayerPanel;
	}


	protected final void _searchForward()
	{
		PlayerTimerToggleListener searchForward = new PlayerTimerToggleListener(this);
		actionMap.put(ActionId.ACTION_SP_SEARCH_FORWARD, searchForward);
	}


	protected final void _searchBackward()
	{
		DeckTimerToggleListener searchBackward = new DeckTimerToggleListener(this);
		actionMap.put(ActionId.ACTION_SP_SEARCH_BACKWARD, searchBackward);
	}


	protected final void _monitorSwitch()
	{

		MixerCheckBoxToggleListener monitorSwitch = new MixerCheckBoxToggleListener(this);
		actionMap.put(ActionId.ACTION_MIXER_MONITOR_ONOFF, monitorSwitch);
	}



	/**
	 * Turns one relative jogwheel byte into a new pitch for deck playerId, which must be 1 or 2
	 * because it indexes pitchTimers at playerId - 1. The method is synchronized, so two strokes
	 * cannot interleave the timer stop, the level read and the timer restart.
	 */
	protected final synchronized void jogwheelForPitching(int playerId, MidiStroke midiStroke)
	{		

		int value = midiStroke.message.getData2();
		Timer timer = pitchTimers[(playerId - 1)];	

		// Stopping here and starting again below restarts the timer's countdown on every stroke,
		// so it can fire only after no stroke has arrived for its delay.
		if (timer.isRunning())
		{
			timer.stop();
		}

		SoundPlayer playerPanel = getSoundPlayerPanelByPlayerID(playerId);


		double faderLevel = playerPanel.getFaderLevel();

		// The +100 shift comes before the step: a fader level of 0 becomes 100, and an up stroke
		// of 65 with a step of 2 gives 102.
		double normalizedFaderLevel = faderLevel + 100.0D;


		double newFaderLevel = normalizedFaderLevel;

		if (value >= 65)
		{
			// This is integer arithmetic, truncated before it widens to double: 127 gives 62*50/62
			// = 50, 96 gives 1550/62 = 25 and 65 gives 0.
			double offset = (value - 65) * 50 / 62;

			newFaderLevel = normalizedFaderLevel + this.pitchBendStep + offset;
		}
		else
		{
			// On the down side 64 gives 0, 32 gives 25 and 0 gives 50; 64 still moves down by
			// pitchBendStep, because only 65 and above count as up.
			double offset = (64 - value) * 50 / 64;
			newFaderLevel = normalizedFaderLevel - this.pitchBendStep - offset;
		}

		timer.start();

		// The preference forces setPitch for every jog; otherwise waveform mode 1 selects
		// setPitchDirect and any other mode selects setPitch.
		if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())
		{
			playerPanel.getDeck().setPitch(newFaderLevel);
		}
		else
		{
			int pitchMode = playerPanel.getWaveformPanel().getMode();
	    
			if (pitchMode == 1) 
			{
				playerPanel.getDeck().setPitchDirect(newFaderLevel);
			}
			else
			{
				playerPanel.getDeck().setPitch(newFaderLevel);
			}
		}
	}


	protected final void _pitchBendUp()
	{
		PlayerStateToggleListener on = new PlayerStateToggleListener(this);

		put(ActionId.ACTION_SP_PITCH_BEND_UP, on);
	}


	protected final void _pitchBendDown()
	{
		PlayerStateToggleAltListener off = new PlayerStateToggleAltListener(this);

		put(ActionId.ACTION_SP_PITCH_BEND_DOWN, off);
	}


	/**
	 * Adds each byte's distance from 64 to jogwheelAccumulator whatever the direction, and acts
	 * only when the total reaches jogwheelStepThreshold (50 here), then clears it. Example: five
	 * strokes of 74 add 10 each, and the fifth one triggers. The last stroke alone sets the
	 * direction: 64 or below resets the pitch slider, and above 64 resets the gain slider.
	 */
	protected final void jogwheelForFrameSearching(int playerId, MidiStroke midiStroke)
	{
		int value = midiStroke.message.getData2();

		boolean directionBackward = false;	

		if (value > 64)
		{
			jogwheelAccumulator += value - 64;			
		}
		else
		{
			jogwheelAccumulator += 64 - value;
			directionBackward = true;			
		}

		if (jogwheelAccumulator >= jogwheelStepThreshold)
		{		
			jogwheelAccumulator = 0;

			if (directionBackward)
			{
				getSoundPlayerPanelByPlayerID(playerId).getPitchSlider().reset();	
			}
			else
			{
				getSoundPlayerPanelByPlayerID(playerId).getGainSlider().reset();
			}
		}
	}


	protected final void _jogwheel()
	{
		JogwheelListener jogwheel = new JogwheelListener(this);
		put(ActionId.ACTION_SP_JOGWHEEL, jogwheel);		
	}
}
