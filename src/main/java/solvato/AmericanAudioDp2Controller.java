/*
 * Drives a two-deck MIDI console by turning player, mixer and preference state into control-change
 * light messages, and by registering the actions that console input triggers. The constructor
 * reads controller preferences, attaches handler objects bound to this controller to each deck's
 * widgets, volume models, BPM labels and progress bars, subscribes to playback events, and finally
 * calls initConsoleButtons to clear and redraw every light. Each light message goes out on channel
 * deckIndex - 1 with data2 picking the light and data1 switching it, using either the pair
 * 0x4a/0x4b or the pair 0x4d/0x4e for on/off. Playback events and preference changes redraw the
 * affected lights, and each deck has its own Timer that runs a refresh task every 100 ms from a
 * start event until a stop event or shutdown cancels it. Jog wheel input either bends pitch around
 * the deck's pitch timer or accumulates ticks until a threshold steps a slider.
 */
package solvato;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

/**
 * Implements ContentListener so playerStateChanged can receive the playback events that the
 * constructor subscribes to through PlayerStateDispatcher.
 */
public final class AmericanAudioDp2Controller extends MidiConsoleController implements ContentListener
{
    static
    {
        // commands that are constructed but not kept
        new MidiStroke(1, 0, KeyMap.GROUP_ONE, 56);
        new MidiStroke(1, 0, KeyMap.GROUP_ONE, 57);
        new MidiStroke(2, 1, KeyMap.GROUP_ONE, 72);
        new MidiStroke(2, 1, KeyMap.GROUP_ONE, 73);
    }

    public static final MidiStroke playerOneButtonPress          = new MidiStroke(1, 0, KeyMap.GROUP_TWO, 37);
    public static final MidiStroke playerOneButtonRelease        = new MidiStroke(2, 1, KeyMap.GROUP_TWO, 37);

    static
    {
        new MidiStroke(1, 0, KeyMap.GROUP_TWO, 55);
        new MidiStroke(2, 1, KeyMap.GROUP_TWO, 66);
    }

    /**
     * Player two's press and release strokes differ in their last argument as well (54 and 65),
     * while player one's press and release share 37.
     */
    public static final MidiStroke playerTwoButtonPress          = new MidiStroke(1, 0, KeyMap.GROUP_TWO, 54);
    public static final MidiStroke playerTwoButtonRelease        = new MidiStroke(2, 1, KeyMap.GROUP_TWO, 65);

    static
    {
        new MidiStroke(1, 0, KeyMap.GROUP_ONE, 74, 30);
        new MidiStroke(2, 1, KeyMap.GROUP_ONE, 75, 30);
        new MidiStroke(1, 0, KeyMap.GROUP_ONE, 74, 30);
        new MidiStroke(2, 1, KeyMap.GROUP_ONE, 75, 30);
    }

    /**
     * These four knob strokes share the group and 0x4a argument and differ only in the first two
     * arguments and the last one (0x26 or 0x27).
     */
    public MidiStroke playerOneKnobPress            = new MidiStroke(2, 1, KeyMap.GROUP_ONE, 0x4a, 0x26);
    protected MidiStroke playerOneKnobRelease       = new MidiStroke(1, 0, KeyMap.GROUP_ONE, 0x4a, 0x27);
    protected MidiStroke playerTwoKnobPress         = new MidiStroke(2, 1, KeyMap.GROUP_ONE, 0x4a, 0x27);
    protected MidiStroke playerTwoKnobRelease       = new MidiStroke(1, 0, KeyMap.GROUP_ONE, 0x4a, 0x26);
    
    protected MidiStroke playerOneSliderRelease    = new MidiStroke(1, 0, KeyMap.GROUP_ONE, 0x4c, 0x27);
    protected MidiStroke playerTwoSliderRelease    = new MidiStroke(2, 1, KeyMap.GROUP_ONE, 0x4c, 0x27);
    
    /**
     * Preference store for knob, time, function key, jog and BPM display modes; it is assigned in
     * the constructor before initConsoleButtons or any light update reads it.
     */
    protected MidiPreferences_AmericanAudio_DP2 midiPreferences;

    private LoopInButton playerOneLightControl;
    private LoopInButton playerTwoLightControl;
    private       PitchModeButton playerOneSoundPlayerListener;
    private       PitchModeButton playerTwoSoundPlayerListener;
    /**
     * Set from the mixer at construction and reassigned by updateEffectLights before each
     * comparison, so the effect lights follow the panel present when that method runs; deck two's
     * value comes from the mixer panel, not from a right deck.
     */
    private FaderControl playerOneEffect = MixerRoot.getInstance().getLeftDeck().getPanel();    
    private FaderControl playerTwoEffect = MixerRoot.getInstance().getMixerPanel().getPanel();
    /**
     * One Timer per deck, null until the first start event; startTimeRefresh replaces it each
     * time, and stop events and shutdown cancel it.
     */
    private       Timer                timeRefreshTimerOne;
    private       Timer                timeRefreshTimerTwo;
    /**
     * Fader models of the left and right players, kept so the constructor can attach a BPM display
     * handler to each.
     */
    ValueModel playerOneVolumeModel;
    ValueModel playerTwoVolumeModel;
    
    /**
     * The refresh task scheduled on each deck's current timer; startTimeRefresh cancels the old
     * task before it makes a new one.
     */
    private       TimerTask            timeRefreshTaskOne;
    private       TimerTask            timeRefreshTaskTwo;
    
    
    
    /**
     * Setup order matters: the jog and pitch-bend parameters are set before any input can arrive,
     * every widget field is assigned and given its handler, and initConsoleButtons runs last
     * because it reads all of those fields.
     */
    public AmericanAudioDp2Controller(Receiver midiReceiver, int midiDeviceId)
    {
        super(midiReceiver, 1);
        
        MixerRoot.getInstance().getLeftDeck().getTimeDisplay();
        MixerRoot.getInstance().getMixerPanel().getTimeDisplay();
        
        boolean supportsPlayPauseInternal[] = {false,false};
        boolean supportsJogWheelVinyl[] = {false,false};
        boolean supportsPitchBendInternal[] = {false,false};
        // Jog parameters used by the jogwheel methods: data2 above jogwheelCenter (0x3F, 63)
        // counts as one direction and at or below it as the other; pitchBendRange 5 scales each
        // pitch tick; jogwheelStepThreshold 0xC8 (200) is the accumulator total at which frame
        // searching takes one step.
        jogwheelCenter = 0x3F;
        pitchBendRange = 5;
        jogwheelStepThreshold = 0xC8;
        
        // get MIDI preferences for this controller
        midiPreferences = MidiPreferences_AmericanAudio_DP2.getInstance();
        midiPreferences.addPreferencesChangeListener(new PreferenceChangeHandler(this));
        
        createPitchTimer();

        // add the listener for playback state changes
        PlayerStateDispatcher.getInstance().addListener(this);

        // instance references
        SoundPlayer spOne = PlayerManager.getInstance().getPlayer(1);
        // Decks are numbered 1 and 2 throughout this class, and light messages go out on channel
        // deckIndex - 1, so deck one uses channel 0.
        SoundPlayer spTwo = PlayerManager.getInstance().getPlayer(2);

        // Each widget is stored in a field before its handler is added; initConsoleButtons later
        // calls updateState or updateLight on these same fields, so none of them may be left null.
        player1PitchDisplay = spOne.getPlayPauseButton();player1PitchDisplay.addListener(new DisplayInfoHandler(this));
        player2PitchDisplay = spTwo.getPlayPauseButton();player2PitchDisplay.addListener(new NativeBufferHelper(this));
        player1PitchSlider = spOne.getNextTrackToggle(); player1PitchSlider.addListener(new PlayerTwoKnobReleaseHandler(this));
        player2PitchSlider = spTwo.getNextTrackToggle(); player2PitchSlider.addListener(new PlayerOneKnobPressHandler(this));
        
        this.playerOneLightControl = spOne.getCue1Button(); playerOneLightControl.addListener(new PlayerOneButtonPressHandler(this));
        this.playerTwoLightControl = spTwo.getCue1Button(); playerTwoLightControl.addListener(new PlayerOneButtonReleaseHandler(this));
        
        
        this.crossfaderLights = MixerRoot.getInstance().getLeftDeck();
        this.mixerLights = MixerRoot.getInstance().getMixerPanel();
        
        this.playerOneSoundPlayerListener = getSoundPlayer1().getWaveformPanel();
        this.playerOneSoundPlayerListener.addListener(new PlayerTwoButtonPressHandler(this));
        
        this.playerTwoSoundPlayerListener = getSoundPlayer2().getWaveformPanel();
        this.playerTwoSoundPlayerListener.addListener(new PlayerTwoButtonReleaseHandler(this));
         
        this.playerOneVolumeModel = PlayerManager.getInstance().getLeftPlayer().getFader();
        this.playerOneVolumeModel.addChangeListener(new BpmDisplayChangeHandler(this));
        this.playerTwoVolumeModel = PlayerManager.getInstance().getRightPlayer().getFader();
        this.playerTwoVolumeModel.addChangeListener(new BpmDisplayChangeHandler2(this));
                
        // Only changes of the "text" property of each deck's BPM label reach these handlers.
        this.soundPlayer1.getTimeDisplay().getBpmLabel().addPropertyChangeListener("text",new BpmPropertyHandler1(this));
        this.soundPlayer2.getTimeDisplay().getBpmLabel().addPropertyChangeListener("text", new BpmPropertyHandler2(this));
        
        FadingPanel.getInstance().getSwitchButton().addItemListener(new Slot1ItemHandler(this));
        
        this.soundPlayer1.getProgressBar().addChangeListener(new PositionTrackingHandler(this));
        this.soundPlayer2.getProgressBar().addChangeListener(new CrossfaderChangeListener(this));
        
        // initConsoleButtons sleeps for one second, so constructing the controller blocks the
        // calling thread for at least that long.
        initConsoleButtons();

    }


    /**
     * Fills the action table in a fixed sequence: some entries come from inherited helper calls,
     * and the master volume, focus, playlist, effect and jog mode actions are built here, each
     * bound to this controller.
     */
    @Override
    protected final void createDefaultActions()
    {
        // Play / pause
        _play();

        // direct play action
        put(ActionId.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
        

        _stop();

        // Pitch
        _pitch();

        // Volume
        actionVolume();
        _crossfader();
        _setLoopIn();
        _setLoopOut(false);
        _setLoopActive();
        _eq();

        //Add Master Volume Action        
        ReleaseAction masterVolumeAction = new ReleaseAction(this);
        actionMap.put(ActionId.ACTION_MIXER_MASTER_VOLUME, masterVolumeAction);
        
        //Set Player1 Focus Action 
        Player1CueAction player1Focus = new Player1CueAction(this);
        actionMap.put(ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, player1Focus);
        
        Player2CueAction player2Focus = new Player2CueAction(this);
        actionMap.put(ActionId.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, player2Focus);
        
        //Add Playlist Actions
        FocusedPanelResetAction playlistEjectAction = new FocusedPanelResetAction(this);
        actionMap.put(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, playlistEjectAction);
     
        FocusedPanelBoostAction playlistScrollAction = new FocusedPanelBoostAction (this);
        actionMap.put(ActionId.ACTION_PL_SCROLL, playlistScrollAction);
        
        //Full Effects
        Slider1StepAction cutoffEffect = new Slider1StepAction (this);
        actionMap.put(ActionId.ACTION_MIXER_EFFECTS_CUTOFF, cutoffEffect);
  
        Slider2StepAction flangerEffect = new Slider2StepAction (this);
        actionMap.put(ActionId.ACTION_MIXER_EFFECTS_FLANGER, flangerEffect);
        
        Slider3StepAction resonanceEffect = new Slider3StepAction (this);
        actionMap.put(ActionId.ACTION_MIXER_EFFECTS_RESONANCE, resonanceEffect);

        _cutoff_onoff();
        _flanger_onoff();
        _resonance_onoff();
 
        _loadCuePoint();
        _searchForward();
        _searchBackward();
        _pitchBendUp();
        _pitchBendDown();
        _changePitchMode();
        _syncBPM();
        _fade();
        _next();
        _sampler();
        
        //Jog Mode Action
        JogModeToggleAction jogModeToggle = new JogModeToggleAction(this);
        // Jog mode is keyed by a MidiAction id, while every other entry in this method uses an
        // ActionId.
        actionMap.put(MidiAction.ACTION_MIDI_JOG_MODE, jogModeToggle);

        
        // Jogwheel Actions
        _search(0.5);
        // This overridden _jogwheel registers JogWheelAction under ACTION_SP_JOGWHEEL after the
        // search actions are in place.
        _jogwheel();
    }

    
    // SAMPLE SLOTS
    @Override
    public final void _sampler()
    {
        // Registers one action for each sample slot from 1 to 12, each bound to this controller;
        // slots 2 to 8 use toggle actions, while slots 1 and 9 to 12 use other action classes.
        Slot1Action slot1Action = new Slot1Action(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_1, slot1Action);
        
        Slot2ToggleAction slot2Action = new Slot2ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_2, slot2Action);
        
        Slot3ToggleAction slot3Toggle = new Slot3ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_3, slot3Toggle);
        
        Slot4ToggleAction slot4Toggle = new Slot4ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_4, slot4Toggle);
        
        Slot5ToggleAction slot5Toggle = new Slot5ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_5, slot5Toggle);
        
        Slot6ToggleAction slot6Toggle = new Slot6ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_6, slot6Toggle);
        
        Slot7ToggleAction slot7Toggle = new Slot7ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_7, slot7Toggle);
        
        Slot8ToggleAction slot8Toggle = new Slot8ToggleAction(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_8, slot8Toggle);
        
        SampleSlot9Action slot9Action = new SampleSlot9Action(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_9, slot9Action);
        
        SampleSlot10Action slot10Action = new SampleSlot10Action(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_10, slot10Action);
        
        SampleSlot11Action slot11Action = new SampleSlot11Action(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_11, slot11Action);
        
        SampleSlot12Action slot12Action = new SampleSlot12Action(this);
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_12, slot12Action);
       
    }
    
    

    @Override
    protected final void _setPlaylistFocus()
    {
        // Replaces the inherited player focus change with a table focus toggle bound to this
        // controller.
        TableFocusToggleAction changePlayerFocus = new TableFocusToggleAction(this);
        put(ActionId.ACTION_GUI_CHANGE_PLAYER_FOCUS, changePlayerFocus);
    }
    
    /**
     * Update knob lights.
     */
    final void updateKnobLights(int deckIndex)
    {
        //knobMode: 0=both, 1=ring light, 2=button light 
        if (deckIndex==1)
        {
            // knobMode 0 lights both the button and the ring, 1 lights only the ring, and 2 lights
            // only the button; any other value sends nothing, so the lights keep their previous
            // state, and a deck index other than 1 or 2 also sends nothing.
            int knobMode = midiPreferences.getKnobMode(1);
            if(knobMode==0)
            {
                sendKnobLight(1,true);
                sendKnobRingLight(1,true);
            }  
            else if(knobMode==1)
            {
                sendKnobRingLight(1,true);
                sendKnobLight(1,false);
            }
            else if(knobMode==2)
            {
                sendKnobLight(1,true);
                sendKnobRingLight(1,false);
            }
        }
        else if(deckIndex==2)
        {
        // Same mapping as deck one, sent on channel 1.
        int knobMode = midiPreferences.getKnobMode(2);
            
            if(knobMode==0)
            {
                sendKnobLight(2,true);
                sendKnobRingLight(2,true);
            }  
            else if(knobMode==1)
            {
                sendKnobRingLight(2,true);
                sendKnobLight(2,false);
            }
            else if(knobMode==2)
            {
                sendKnobLight(2,true);
                sendKnobRingLight(2,false);
            }
        }
    }
    
    /**
     * Sends data1 0x4a to light or 0x4b to darken, with data2 0x1E selecting the knob light; for
     * example deck 2 turned off goes out on channel 1 with 0x4b and 0x1E.
     */
    void sendKnobLight(int deckIndex,boolean onOff)
    {

        MidiStroke lightCommand = new MidiStroke();
        int lightValue = 0x4a;
        if(onOff == false)
        {
        lightValue = 0x4b;
        }
        lightCommand.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,lightValue, 0x1E);
        sendMidiOut(lightCommand);
    }
    
    /**
     * Uses the same 0x4a/0x4b on/off pair as sendKnobLight but with data2 0x02 selecting the ring.
     */
    private void sendKnobRingLight(int deckIndex,boolean onOff)
    {
        MidiStroke lightCommand = new MidiStroke();
        
        if(onOff == true)
        {
            lightCommand.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,0x4a, 0x02);
        }
        else
        {
        lightCommand.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,0x4b, 0x02);
        }
     sendMidiOut(lightCommand);
    }
    
    public final void updateTimeMode(int deckIndex)
    {
        // Clears the deck's time display first, then shows the current time only when the time
        // mode preference is 1 and the duration comes out as -1; in every other case the display
        // stays cleared.
        final SoundPlayer panel = getSoundPlayerPanelByPlayerID(deckIndex);
		
		ControlParent timeDisplay = panel.getDeck();
		boolean timeMode = midiPreferences.getTimeMode(deckIndex) == 1;

        final long duration;
        
        timeDisplay.clearTimeDisplay();
        if (timeMode)
        {

            // A deck with no current track maps to -1, which is the case that leads to
            // showCurrentTime.
            duration = getSoundPlayerPanelByPlayerID(deckIndex).getCurrentTrack() != null
                             ? getSoundPlayerPanelByPlayerID(deckIndex).getCurrentTrack().getDuration()
                             : -1;
            
            if (duration == -1)
            {
                timeDisplay.showCurrentTime();
            }
        }
    }

    @Override
    protected final void sendMidiOut(MidiStroke command, boolean on)
    {
        // Returns without sending when there is no receiver or MidiManager is closed, so light
        // updates made during teardown are dropped quietly.
        if (this.midiReceiver == null || MidiManager.closed)
        {
            return;
        }
        // Overwrites data1 of the caller's stroke with 0x4a or 0x4b, so the passed object is
        // changed and keeps that value after the call.
        if(on)
            command.setData1(0x4a);
        else
            command.setData1(0x4b);
        
        try
        {
            // A send failure is logged as a warning and not rethrown, so a single lost message
            // does not stop a sequence of light updates.
            this.midiReceiver.send(command.message,getNextTimeStamp());
        }
        catch (Exception failure)
        {
            logger.log(Level.WARNING, "", failure);
        }
    }

    public static void noop()
    {
    }
    
    
    /**
     * Clear panel lights.
     */
    public final void clearPanelLights(int deckIndex)
    {
        // Only refreshes the deck's time display; no MIDI message is sent from here.
        final SoundPlayer panel = getSoundPlayerPanelByPlayerID(deckIndex);
        panel.getTimeDisplay().refresh();
    }
    
    private void sendFunctionKeyLight(int deckIndex, int fkid,boolean onOff,boolean cue)
    {

        MidiStroke lightCommand = new MidiStroke();
        int buttonColor = 0x4a;
        if(onOff == false)
        {
        buttonColor = 0x4b;
        }
        
        // Function key n maps to data2 0x11 + 2*(n-1): key 1 gives 0x11, key 3 gives 0x15 and key
        // 5 gives 0x19, so the keys sit on odd numbers two apart.
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status, buttonColor,0x11+2*(fkid-1));

        sendMidiOut(lightCommand);
    }
    
    private void sendLoopLight(int deckIndex,boolean onOff)
    {

        MidiStroke lightCommand = new MidiStroke();
        int buttonColor = 0x4a;
        if(onOff == false)
        {
        buttonColor = 0x4b;
        }
        
        // Loop light at data2 0x08 with the 0x4a/0x4b pair; preferenceChange sets it from the
        // pitch slider mode, together with sendPitchSliderModeLight.
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status, buttonColor,0x08);

        sendMidiOut(lightCommand);
    }
    
    @Override
    public final void initConsoleButtons()
    {
        
        try 
        {
            // Clears the whole surface first so that lights not redrawn below are left dark; an
            // interrupt during the one-second sleep is logged and initialization continues.
            clearAllLights();
            new DisplayText();
            Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        logger.info("init Console Button Lights");
        
        playerOneLightControl.updateLight();
        playerTwoLightControl.updateLight();
        
        player1PitchDisplay.updateState();
        player2PitchDisplay.updateState();

        player1PitchSlider.updateState();
        player2PitchSlider.updateState();

        playerOneSoundPlayerListener.updateLight();
        playerTwoSoundPlayerListener.updateLight();
        
        // The remaining calls each redraw one group of lights from the current preferences and
        // player state, deck 1 before deck 2.
        updateKnobLights(1);
        updateKnobLights(2);
        
        setTimeDisplayMode(1, midiPreferences.getTimeMode(1));
        setTimeDisplayMode(2, midiPreferences.getTimeMode(2));
        
        if( midiPreferences.isShowBPMInDisplay())
        {
            updateBpmDisplay(1);
        }
        else
        {
            updateBpmDisplay(1);
        }
        
        if( midiPreferences.isShowBPMInDisplay())
        {
            updateBpmDisplay(2);
        }
        else
        {
            updateBpmDisplay(2);
        }
      
        // The pitch slider light is on only when the system pitch slider mode equals 1.
        sendPitchSliderModeLight(1,SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
        sendPitchSliderModeLight(2,SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
        
        refreshPlayerPanel(1);
        refreshPlayerPanel(2);
        
        updateTimeMode(1);
        updateTimeMode(2);
        
        updateTracksMode(1);
        updateTracksMode(2);
        
        updateFunctionKeys(1);
        updateFunctionKeys(2);
        
        updateJogMode(1);
        updateJogMode(2);
        
        
        updateEffectLights(1);
        updateEffectLights(2);
        
    }

    final void updateFunctionKeys(int deckIndex)
    {
    // Mode 1 lights all five function keys; mode 0 darkens them and then lets resetCueLights
    // relight the keys of the loaded track's set cue points; any other mode sends nothing.
    int fkMode = midiPreferences.getFunctionKeysMode(deckIndex);
    
 //fkMode: 0=hotcue
        if(fkMode==1)
        {
            sendFunctionKeyLight(deckIndex,1,true,false);
            sendFunctionKeyLight(deckIndex,2,true,false);
            sendFunctionKeyLight(deckIndex,3,true,false);
            sendFunctionKeyLight(deckIndex,4,true,false);
            sendFunctionKeyLight(deckIndex,5,true,false);
        }
        else if(fkMode==0)
        {
            sendFunctionKeyLight(deckIndex,1,false,false);
            sendFunctionKeyLight(deckIndex,2,false,false);
            sendFunctionKeyLight(deckIndex,3,false,false);
            sendFunctionKeyLight(deckIndex,4,false,false);
            sendFunctionKeyLight(deckIndex,5,false,false);
            resetCueLights(deckIndex);
        }
        
    }
    
    private void setTimeDisplayMode(int deckIndex, int mode)
    {
            // Time mode 0 lights the sync light and darkens the beat light; any other value does
            // the reverse.
            if (mode == 0)
            {
                sendSyncLight(deckIndex,true);
                sendBeatLight(deckIndex,false);
            }
            else
            {
                sendBeatLight(deckIndex,true);
                sendSyncLight(deckIndex,false);
            }
    }
    

    /**
     * Uses the second on/off pair, 0x4d to light and 0x4e to darken, with data2 0x02 selecting the
     * beat light.
     */
    private void sendBeatLight(int deckIndex,boolean onOff)
    {

        MidiStroke lightCommand = new MidiStroke();
        int lightValue = 0x4d;
        
        if(onOff == false)
        {
            lightValue = 0x4e;
        }
        
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status, lightValue,0x02);

        sendMidiOut(lightCommand);
    }
    
        /**
         * Same 0x4d/0x4e pair as sendBeatLight, with data2 0x03.
         */
        private void sendSyncLight(int deckIndex,boolean onOff)
    {

        MidiStroke lightCommand = new MidiStroke();
        int lightValue = 0x4d;
        
        if(onOff == false)
        {
            lightValue = 0x4e;
        }
        
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status, lightValue,0x03);

        sendMidiOut(lightCommand);
    }

   
    private void updateBpmDisplay(int deckIndex)
    {
        // With BPM shown in the display, the pitch and tracks lights go on, the cue light goes off
        // and the time display is refreshed; otherwise those three lights flip and the deck's
        // fader model is refreshed instead.
        if (midiPreferences.isShowBPMInDisplay())
        {
            sendPitchLight(deckIndex, true);
            sendTracksLight(deckIndex, true);
            sendCueLight(deckIndex,false);
            clearPanelLights(deckIndex);
        }
        else
        {
            sendPitchLight(deckIndex, false);
            sendTracksLight(deckIndex, false);
            sendCueLight(deckIndex,true);
            SoundPlayer panel = getSoundPlayerPanelByPlayerID(deckIndex);                    
            ValueModel faderControl = panel.getFader();
            faderControl.refresh();
        }
    }
    
    /**
     * Time light at data2 0x15 with the 0x4d/0x4e pair; preferenceChange drives it from the cue
     * save mode setting.
     */
    private void sendTimeLight(int deckIndex,boolean onOff)
    {

        MidiStroke lightCommand = new MidiStroke();
        int lightValue = 0x4d;
        
        if(onOff == false)
        {
            lightValue = 0x4e;
        }
        
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status, lightValue,0x15);

        sendMidiOut(lightCommand);
    }

    /**
     * Pitch light at data2 0x06 with the 0x4d/0x4e pair.
     */
    private void sendPitchLight(int deckIndex,boolean onOff)
    {
        MidiStroke lightCommand = new MidiStroke();
        int lightValue = 0x4d;        
        if(onOff == false)
        {
            lightValue = 0x4e;
        }
        
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status, lightValue,0x06);

        sendMidiOut(lightCommand);
    }

    /**
     * Tracks light at data2 0x0a with the 0x4d/0x4e pair.
     */
    private void sendTracksLight(int deckIndex,boolean onOff)
    {

        MidiStroke lightCommand = new MidiStroke();
        int lightValue = 0x4d;
        
        if(onOff == false)
        {
            lightValue = 0x4e;
        }
        
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status, lightValue,0x0a);

        sendMidiOut(lightCommand);
    }
    
    
    /**
     * Cue light at data2 0x0b with the 0x4d/0x4e pair.
     */
    private void sendCueLight(int deckIndex,boolean onOff)
    {

        MidiStroke lightCommand = new MidiStroke();
        int lightValue = 0x4d;
        
        if(onOff == false)
        {
            lightValue = 0x4e;
        }
        
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status, lightValue,0x0b);

        sendMidiOut(lightCommand);
    }
    
    /**
     * Static, so it looks the player up through PlayerManager by deck index rather than through
     * the instance helpers, and refreshes that player's time display.
     */
    private static void refreshPlayerPanel(int deckIndex)
    {
        SoundPlayer s;
        s = PlayerManager.getInstance().getPlayer(deckIndex);

        s.getTimeDisplay().refresh();

	Track currentTrack = s.getCurrentTrack();

    }
    
    public final void playerStateChanged(PlayerEvent event)
    {
        SoundPlayer soundPlayer = event.player;
        // Events without a player are ignored, since the deck index comes from the player.
        if (soundPlayer == null)
        {
            return;
        }
        
        int deckIndex = soundPlayer.getDeckIndex();
                
        // Event ids handled here are 0, 1, 2, 3, 11 and 14; any other id is ignored.
        switch (event.eventId)
        {
            // Event 0 refreshes the panel and time mode, and redraws cue lights only when the
            // deck's function keys are in hotcue mode (0).
            case 0:
            {
                refreshPlayerPanel(deckIndex);
                updateTimeMode(deckIndex);
                if(MidiPreferences_AmericanAudio_DP2.getInstance().getFunctionKeysMode(deckIndex) == 0)
                {
                   resetCueLights(deckIndex);
                }
            }
            break;
            
            case 1:
                // Passing deckIndex == 1 and deckIndex == 2 restarts only the timer of the deck
                // that raised the event; a deck index other than 1 or 2 starts nothing.
                startTimeRefresh(deckIndex == 1,deckIndex == 2);
                break;

            case 2:
                startTimeRefresh(deckIndex == 1,deckIndex == 2);
                break;
                
            // Event 3 cancels and purges the deck's timer but leaves the field set; calling cancel
            // again on a java.util.Timer has no effect, so a later start or shutdown can still
            // cancel it.
            case 3:
                {
                    final boolean stopPlayer2 = deckIndex == 2;
                    final boolean stopPlayer1 = deckIndex == 1;
                    
                    if (stopPlayer1)
                    {
                        if (timeRefreshTimerOne != null)
                        {
                            timeRefreshTimerOne.cancel();
                            timeRefreshTimerOne.purge();
                        }
                    } 
                    if(stopPlayer2)
                    {
                        if (timeRefreshTimerTwo != null)
                        {
                            timeRefreshTimerTwo.cancel();
                            timeRefreshTimerTwo.purge();
                        }
                    }
                }
               
                break;         
                
            // Event 11 redraws the cue lights only in hotcue mode, while event 14 below redraws
            // them in any mode.
            case 11:
                if(MidiPreferences_AmericanAudio_DP2.getInstance().getFunctionKeysMode(deckIndex) == 0)
                {
                    resetCueLights(deckIndex);
                }
                break;

            case 14:
                refreshPlayerPanel(deckIndex);
                resetCueLights(deckIndex);
                break;
        }
    }

    private void updateTracksMode(int deckIndex)
    {
        // Tracks mode and loop mode are complementary: with tracks mode on, data2 0x04 gets 0x4d
        // and 0x05 gets 0x4e; with it off, 0x04 gets 0x4e and loopMode turns true, so 0x05 gets
        // 0x4d.
        boolean tracksMode = SystemPreferences.getInstance().sp_isTracksModeOn(deckIndex);

        MidiStroke tracksLight = new MidiStroke();
        int tracksValue = 0x4d;
        if(!tracksMode)
        {
            tracksValue = 0x4e;
        }
        tracksLight.setMessage(deckIndex - 1, MidiMessageType.CONTROL_CHANGE.status, tracksValue, 0x04);
        sendMidiOut(tracksLight);

        boolean loopMode = !tracksMode;
        MidiStroke loopLight = new MidiStroke();
        int loopValue = 0x4d;
        if(!loopMode)
        {
            loopValue = 0x4e;
        }
        loopLight.setMessage(deckIndex - 1, MidiMessageType.CONTROL_CHANGE.status, loopValue, 0x05);
        sendMidiOut(loopLight);
    }


    @Override
    public final void preferenceChange(PreferenceChangeEvent evt)
    {
        final String keyString = evt.getKey();

        // The superclass handles every event first; this method then matches exact key strings,
        // and a key matching none of them is left to the superclass alone.
        super.preferenceChange(evt);

        if(keyString.equals("soundplayer.tracks_mode_on.1"))
        {
            updateTracksMode(1);
        }
        else if(keyString.equals("soundplayer.tracks_mode_on.2"))
        {
            updateTracksMode(2);
        }
        else if(keyString.equals("soundplayerpitchslider_mode.1"))
        {
            // Both the pitch slider light and the loop light take the same value, on only when the
            // pitch slider mode equals 1.
            boolean modeValue = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
            sendPitchSliderModeLight(1, modeValue);
            sendLoopLight(1, modeValue);
        }
        else if(keyString.equals("soundplayerpitchslider_mode.2"))
        {
            boolean modeValue = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
            sendPitchSliderModeLight(2, modeValue);
            sendLoopLight(2, modeValue);
        }
        else if (keyString.equals("soundplayerenable_cue_save_mode.1"))
        {
            // The cue save mode setting decides the time light directly.
            boolean modeValue = SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1);
            sendTimeLight(1,modeValue);
        }
        else if (keyString.equals("soundplayerenable_cue_save_mode.2"))
        {
            boolean modeValue = SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2);
            sendTimeLight(2,modeValue);
        }
    }
    

    @Override
    protected final void _fade()
    {
        // Registers a library refresh action under the mixer next id and a library open action
        // under the auto DJ id.
        RefreshLibraryAction nextTrackAction = new RefreshLibraryAction(this);
        put(ActionId.ACTION_MIXER_NEXT, nextTrackAction);
        
        LibraryOpenAction autoDJAction = new LibraryOpenAction(this);
        put(ActionId.ACTION_MIXER_AUTODJ, autoDJAction);
    }
    
    @Override
    protected final void _searchForward()
    {
        // Search forward and backward are bound to the timer toggle actions, one per direction.
        ToggleTimerOneAction searchForwardAction = new ToggleTimerOneAction(this);
        actionMap.put(ActionId.ACTION_SP_SEARCH_FORWARD, searchForwardAction);
    }
    
        @Override
    protected final void _searchBackward()
    {
            ToggleTimerTwoAction searchBackwardAction = new ToggleTimerTwoAction(this);
            actionMap.put(ActionId.ACTION_SP_SEARCH_BACKWARD, searchBackwardAction);
    }
    
    @Override
    protected final void _jogwheel()
    {
        // Overrides the inherited jogwheel registration with JogWheelAction bound to this
        // controller.
        JogWheelAction jogwheelAction = new JogWheelAction(this);
        put(ActionId.ACTION_SP_JOGWHEEL, jogwheelAction);
    }
    
    
   @Override
   protected final synchronized void jogwheelForPitching(int deckIndex, MidiStroke midiCommand)
    {
        // The method is synchronized on the controller, so the stop, pitch computation and restart
        // of a deck's pitch timer cannot interleave with another jog message; deckIndex must be at
        // least 1 because it indexes pitchTimers from 0.
        if (pitchTimers[deckIndex - 1].isRunning())
        {
            pitchTimers[deckIndex - 1].stop();
        }
        
        int data2 = midiCommand.getData2();
        
        SoundPlayer soundPlayerPanel = getSoundPlayerPanelByPlayerID(deckIndex);
        
        // The base pitch is the fader level plus 100, or exactly 100 when the deck is not in
        // relative pitch mode, so a non-relative bend always starts from 100.
        double currentPitch = (soundPlayerPanel.getFaderLevel()+100);

        if ((deckIndex == 1 && !player1PitchRelative) ||
            (deckIndex == 2 && !player2PitchRelative))
        {
            currentPitch = 100d;
        }

        double newPitch;
        
        if (data2 > jogwheelCenter)
        {
            // Above center the amount is ((0x7F - data2) * pitchBendRange) / 0x41 in integer
            // division: data2 0x50 (80) gives (47 * 5) / 65 = 3, and data2 0x7F gives 0, leaving
            // only pitchBendStep.
            int midiPitch = ((0x7F - data2) * pitchBendRange) / 0x41;
            newPitch = currentPitch + pitchBendStep + midiPitch;
        }
        else
        {
            // At or below center the amount is ((data2 - 1) * pitchBendRange) / 0x3F: data2 0x10
            // (16) gives (15 * 5) / 63 = 1, and data2 0 gives -5 / 63, which Java truncates to 0.
            int midiPitch = ((data2 - 1) * pitchBendRange) / 0x3F;
            newPitch = currentPitch - pitchBendStep - midiPitch;
        }
        
        
        // The timer is restarted on every tick, so it keeps being pushed back while the wheel is
        // moving.
        pitchTimers[deckIndex - 1].start();
        
        soundPlayerPanel.getDeck().setPitch(newPitch); 
        
    }   
   
   @Override
    protected final void jogwheelForFrameSearching(int deckIndex, MidiStroke midiCommand)
    {
    int data2 = midiCommand.message.getData2();
    if (data2 > jogwheelCenter)
        {
            // Above center the tick adds 0x80 - data2, below it adds data2 itself: data2 0x7E adds
            // 2, so 100 such ticks are needed to reach the threshold of 200.
            jogwheelAccumulator +=  (0x80-data2);
        }
        else
        {
            jogwheelAccumulator += data2;
        }
        
        if (jogwheelAccumulator >= jogwheelStepThreshold)
        {
            // The accumulator is reset to 0 rather than reduced by the threshold, so any excess
            // past 200 is dropped.
            jogwheelAccumulator = 0;
            
            
            if (data2 > 0x40)
            {
                getSoundPlayerPanelByPlayerID(deckIndex).getPitchSlider().step();
            }
            else
            {
                getSoundPlayerPanelByPlayerID(deckIndex).getGainSlider().step();
            }   
        }
    }
   
    @Override
    public final SoundPlayer getFocusedSoundPlayerPanel()
    {
        // Returns the right player only when its playlist view owns focus; in every other case it
        // returns the left player, without checking the left view's focus.
        final SoundPlayer soundPlayerRight = PlayerManager.getInstance().getRightPlayer();
        BasePlaylistView tableView = soundPlayerRight.getPlaylistPanel().getPlaylistView();
        if (tableView.isFocusOwner())return soundPlayerRight;

        final SoundPlayer soundPlayerLeft = PlayerManager.getInstance().getLeftPlayer();
        tableView = soundPlayerLeft.getPlaylistPanel().getPlaylistView();
        return soundPlayerLeft;
    }
    
    // turns all effect lights off, then lights the one of the effect panel shown on the deck
    private void updateEffectLights(int deckIndex)
    {
                
        // Re-reads the deck's effect panel from the mixer before comparing, deck one from the left
        // deck and deck two from the mixer panel.
        if (deckIndex==1)
        {
            playerOneEffect = MixerRoot.getInstance().getLeftDeck().getPanel();
            MixerRoot.getInstance().getLeftDeck().getTimeDisplay();
        } 
        else if(deckIndex==2)
        {            
            playerTwoEffect = MixerRoot.getInstance().getMixerPanel().getPanel();
            MixerRoot.getInstance().getMixerPanel().getTimeDisplay();
        }     
       
       // A single stroke is reused for every message; each setMessage replaces its content before
       // the next send.
       MidiStroke lightCommand = new MidiStroke();
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status,0x4b, 0x0C);
      sendMidiOut(lightCommand);
    
    lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status,0x4b, 0x0E);
      sendMidiOut(lightCommand);
    
    lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status,0x4b, 0x10);
      sendMidiOut(lightCommand);
    
      // Matching is by exact class, so a subclass of FlangerEffect, LowKnob or CutoffEffect lights
      // nothing; && binds tighter than ||, so each condition reads as (deck 1 and panel one
      // matches) or (deck 2 and panel two matches).
      if(deckIndex == 1 && playerOneEffect.getClass().equals(FlangerEffect.class) || deckIndex == 2 && playerTwoEffect.getClass().equals(FlangerEffect.class))
      {
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status,0x4a, 0x0C);
      sendMidiOut(lightCommand);
    
        }
      else if (deckIndex == 1 && playerOneEffect.getClass().equals(LowKnob.class) || deckIndex == 2 && playerTwoEffect.getClass().equals(LowKnob.class))
      {
        lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status,0x4a, 0x0E);
      sendMidiOut(lightCommand);

        }
      else if (deckIndex == 1 && playerOneEffect.getClass().equals(CutoffEffect.class) || deckIndex == 2 && playerTwoEffect.getClass().equals(CutoffEffect.class))
      {
            lightCommand.setMessage(deckIndex - 1,MidiMessageType.CONTROL_CHANGE.status,0x4a, 0x10);
         sendMidiOut(lightCommand);    
        }
      
    }
    
    public final void updateJogMode(int deckIndex)
    {
       
        // The preference value maps to the light pattern in reverse order: 0 gives pattern 2, 1
        // gives 1 and 2 gives 0; any other value sends nothing.
        int jogMode = midiPreferences.getJogMode(deckIndex);
    
         switch (jogMode)
        {
            case 0:
            {
                sendJogLights(deckIndex,2);
                break;
            }
            case 1:
            {
                sendJogLights(deckIndex,1);
                break;
            }
            case 2:
            {
                sendJogLights(deckIndex,0);
                break;
            }            
        }
    }
    
    private void sendJogLights(int deckIndex, int jogMode)
    {

        MidiStroke jogLight = new MidiStroke();
        
        // Pattern 0 darkens both data2 0x05 and 0x06, pattern 1 lights only 0x05 and pattern 2
        // lights only 0x06; the light that goes dark is always sent first.
        switch (jogMode)
        {
        
            case 0: jogLight.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,0x4b, 0x05);
                    sendMidiOut(jogLight);
                    jogLight.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,0x4b, 0x06);
                    sendMidiOut(jogLight);
                    break;
            case 1: jogLight.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,0x4b, 0x06);
                    sendMidiOut(jogLight);
                    jogLight.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,0x4a, 0x05);
                    sendMidiOut(jogLight);
                    break;
             case 2: jogLight.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,0x4b, 0x05);
                    sendMidiOut(jogLight);
                    jogLight.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,0x4a, 0x06);
                    sendMidiOut(jogLight);
                    break;
        }
     
    }        
    
    
    private void resetCueLights(int deckIndex)
    {
        // All five function keys are darkened first, so keys without a cue end up dark even when
        // no track is loaded.
        sendFunctionKeyLight(deckIndex,1,false,false);
        sendFunctionKeyLight(deckIndex,2,false,false);
        sendFunctionKeyLight(deckIndex,3,false,false);
        sendFunctionKeyLight(deckIndex,4,false,false);
        sendFunctionKeyLight(deckIndex,5,false,false);

        SoundPlayer s;
        s = getSoundPlayerPanelByPlayerID(deckIndex);
        Track currentTrack = s.getCurrentTrack();

        if (currentTrack == null)
        {
            return;
        }
        
        HashMap<Integer, Long> cuePoints = currentTrack.getCuePoints();
        
        if (cuePoints != null)
        {
            // Cue key k lights function key k + 1, and only when its stored position is above 0:
            // cue points {0→1500, 2→0} light key 1 alone.
            for (int hotCue : cuePoints.keySet())
            {
                   if (cuePoints.get(hotCue).longValue() > 0)
                   {
                        sendFunctionKeyLight(deckIndex,hotCue + 1,true,false);
                   }
            }
        }
    }
    
    
    private void sendPitchSliderModeLight(int deckIndex, boolean modeValue)
    {
        MidiStroke cueLight = new MidiStroke();
        int lightValue = 0x4d;
        
        if(!modeValue)
        {
            lightValue = 0x4e;
        }
        
        // Pitch slider mode light at data2 0x14, using 0x4d when on and 0x4e when off.
        cueLight.setMessage(deckIndex -1, MidiMessageType.CONTROL_CHANGE.status,lightValue, 0x14);
        sendMidiOut(cueLight);
    }
    
    public final void shutdown()
    {
        // Cancelling both refresh timers first stops their tasks from sending further messages
        // while the lights are cleared; a task already running when cancel is called may still
        // finish its current run.
        if (timeRefreshTimerOne != null)
        {
            timeRefreshTimerOne.cancel();
            timeRefreshTimerOne.purge();
        }

        if (timeRefreshTimerTwo != null)
        {
            timeRefreshTimerTwo.cancel();
            timeRefreshTimerTwo.purge();
        }
        clearAllLights();
        new DisplayText();
    }
    
    private void clearAllLights()
    {
        MidiStroke midiOut = new MidiStroke();
        // For channels 0 and 1: data1 0x4e for data2 1 to 65 (65 messages), then 0x4b for data2 2
        // to 61 (60 messages), then one 0x48 with data2 0, making 126 messages per channel and 252
        // in all.
        for (int channel = 0; channel < 2; channel++)
        {
            for (int i1 = 1; i1 <= 65; i1++)
            {
                midiOut.setMessage(channel, MidiMessageType.CONTROL_CHANGE.status, 0x4e, i1);
                sendMidiOut(midiOut);
            }
            for (int i2 = 2; i2 <= 61; i2++)
            {
                midiOut.setMessage(channel, MidiMessageType.CONTROL_CHANGE.status, 0x4b, i2);
                sendMidiOut(midiOut);
            }
            
                midiOut.setMessage(channel, MidiMessageType.CONTROL_CHANGE.status, 0x48, 0);
                sendMidiOut(midiOut);
        }
    }
    
    private void startTimeRefresh(boolean deckOne,boolean deckTwo)
    {
        // Either deck or both decks can be restarted in one call; for each selected deck the old
        // task and timer are cancelled and replaced with new ones.
        if (deckOne)
        {

            if (timeRefreshTaskOne != null)
            {
                timeRefreshTaskOne.cancel();
            }
            if (timeRefreshTimerOne != null)
            {
                timeRefreshTimerOne.cancel();
                timeRefreshTimerOne.purge();
            }
                      
                // New objects are required because a cancelled java.util.Timer and an already
                // scheduled TimerTask both reject a new schedule with IllegalStateException.
                timeRefreshTaskOne = new DelayedStartTask1(this);
                timeRefreshTimerOne = new Timer("Denon-lcdTimeRefreshTimer1");

            // The first run starts at once, with a delay of 0, and the task then repeats every 100
            // ms on this deck's own timer thread.
            timeRefreshTimerOne.schedule(timeRefreshTaskOne,0,100);  // fires every 100 ms
        }
        
        if (deckTwo)
        {
            if (timeRefreshTaskTwo != null)
            {
                timeRefreshTaskTwo.cancel();
            }
            // Deck two builds its task before it cancels the old timer, while deck one does it
            // after; both orders leave a fresh task on a fresh timer.
            timeRefreshTaskTwo = new DelayedStartTask2(this);
            if (timeRefreshTimerTwo != null)
            {
                timeRefreshTimerTwo.cancel();
                timeRefreshTimerTwo.purge();
            }
            timeRefreshTimerTwo = new Timer("Denon-lcdTimeRefreshTimer2");
            timeRefreshTimerTwo.schedule(timeRefreshTaskTwo,0,100);  // fires every 100 ms
        }
    }

    // always addresses deck one's channel, whatever deck index is passed
    static void sendDeckOneLight(AmericanAudioDp2Controller controller, int deckIndex, boolean onOff)
    {
        // Static, so it takes the controller as an argument to reach sendMidiOut; data1 0x4a
        // lights and 0x4b darkens, with data2 0x24 selecting the light.
        MidiStroke lightCommand = new MidiStroke();
        int lightValue = 0x4a;
        if(!onOff)
        {
            lightValue = 0x4b;
        }
        lightCommand.setMessage(0, MidiMessageType.CONTROL_CHANGE.status, lightValue, 0x24);
        controller.sendMidiOut(lightCommand);
    }
}
