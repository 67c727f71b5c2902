/*
 * Drives a two-deck MIDI console. The constructor sets a pitch bend range, creates the pitch
 * timer, binds listeners to on-screen buttons and then replays their modes, so each later mode
 * change is echoed as a console stroke through sendMidiOut. createDefaultActions fills the action
 * map that turns incoming strokes into deck, mixer and sampler actions, and several hooks are
 * overridden here to pick other action classes. Two jog handlers turn wheel strokes into pitch
 * bends, timed against the shared lastEventTime, or into slider triggers, counted in the shared
 * jogwheelAccumulator. getDeckEffect maps a deck number and an EQ band to a fader.
 */
package solvato;

import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;

import javax.sound.midi.Receiver;

public class Bcd2000Mixer extends MidiConsoleController {

    /**
     * Every stroke in this class passes 0 and KeyMap.BUTTON_STATUS as its first two arguments and
     * differs only in the third, and several numbers recur under two names, for example 9 in
     * deck1Button and PLAYER1_MODE_LED, and 21 in alternateCutoffButton and LAST_MODE_LED.
     */
    protected MidiStroke jogDeck1 = new MidiStroke(0, KeyMap.BUTTON_STATUS,
            17);
    protected MidiStroke jogDeck2 = new MidiStroke(0, KeyMap.BUTTON_STATUS,
            18);
    /**
     * These two are instance fields, unlike the static strokes below, so listeners such as
     * Deck2ModeListener read them through a mixer reference.
     */
    public MidiStroke deck1Button = new MidiStroke(0, KeyMap.BUTTON_STATUS,
            9);
    public MidiStroke deck2Button = new MidiStroke(0, KeyMap.BUTTON_STATUS,
            10);
    public static final MidiStroke pflButton = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 19);
    public static final MidiStroke cueButton = new MidiStroke(0, KeyMap.BUTTON_STATUS,
            11);
    public static final MidiStroke fxButton = new MidiStroke(0, KeyMap.BUTTON_STATUS,
            7);

    static {
        new MidiStroke(0, KeyMap.BUTTON_STATUS, 8);
        new MidiStroke(0, KeyMap.BUTTON_STATUS, 21);
        new MidiStroke(0, KeyMap.BUTTON_STATUS, 13);
    }

    /**
     * EqHighListener sends either this stroke (22) or eqHighUltraOrder (24), and EqMidListener
     * picks eqMidStandard (14) or eqMidUltraOrder (16). Each choice follows the preference as read
     * at that mode change.
     */
    public static final MidiStroke eqHighStandard = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 22);
    public static final MidiStroke eqLow = new MidiStroke(0,
            KeyMap.BUTTON_STATUS, 23);
    public static final MidiStroke eqHighUltraOrder = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 24);
    public static final MidiStroke eqMidStandard = new MidiStroke(0,
            KeyMap.BUTTON_STATUS, 14);
    public static final MidiStroke eqKill = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 15);
    public static final MidiStroke eqMidUltraOrder = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 16);
    public static final MidiStroke mixerMode = new MidiStroke(0,
            KeyMap.BUTTON_STATUS, 6);
    public static final MidiStroke talkover = new MidiStroke(0,
            KeyMap.BUTTON_STATUS, 5);
    public static final MidiStroke pflMode = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 4);
    public static final MidiStroke monitor = new MidiStroke(0,
            KeyMap.BUTTON_STATUS, 3);
    public static final MidiStroke cueMode = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 2);
    public static final MidiStroke slotMode = new MidiStroke(0,
            KeyMap.BUTTON_STATUS, 1);
    public static final MidiStroke alternateCutoffButton = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 21);
    public static final MidiStroke alternateFlangerButton = new MidiStroke(
            0, KeyMap.BUTTON_STATUS, 13);
    // the LEDs of the mode and EQ order buttons: the unnamed LED numbers above and the EQ LEDs of each deck
    public static final MidiStroke FIRST_MODE_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 8);
    public static final MidiStroke MIDDLE_MODE_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 13);
    public static final MidiStroke LAST_MODE_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 21);
    public static final MidiStroke PLAYER1_MODE_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 9);
    public static final MidiStroke PLAYER2_MODE_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 10);
    // deck 1's kill LEDs are 22-24 and deck 2's 14-16, as the twin listeners bound to the kills send them
    public static final MidiStroke PLAYER1_EQ_FIRST_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 22);
    public static final MidiStroke PLAYER1_EQ_MID_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 23);
    public static final MidiStroke PLAYER1_EQ_LAST_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 24);
    public static final MidiStroke PLAYER2_EQ_FIRST_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 14);
    public static final MidiStroke PLAYER2_EQ_MID_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 15);
    public static final MidiStroke PLAYER2_EQ_LAST_LED = new MidiStroke(0, KeyMap.BUTTON_STATUS, 16);
    protected FaderControl cutoffEffect;
    protected FaderControl flangerEffect;

    public Bcd2000Mixer(Receiver receiver, int deviceId) {
        super(receiver, deviceId);
        // With range 15, jogwheelForPitching divides 10000 by 15 to get 666, so its extra bend
        // runs from 0 to 15.
        pitchBendRange = 15;
        @SuppressWarnings("unused")
		MidiPreferences_BCD2000 preferences = MidiPreferences_BCD2000.getInstance();
        createPitchTimer();
        bindConsoleListeners();
        // Runs after bindConsoleListeners, because every button field this call dereferences is
        // assigned there.
        initConsoleButtons();

    }

    @Override
    protected void createDefaultActions() {
    	_play();
        _stop();
        _pitch();
        actionVolume();
        _crossfader();
        _eq();
        put(ActionId.ACTION_MIXER_EQ_HIGH_KILL, new ToggleSelectOneAction(this));
        put(ActionId.ACTION_MIXER_EQ_MID_KILL, new ToggleSelectTwoAction(this));
        put(ActionId.ACTION_MIXER_EQ_LOW_KILL, new ToggleSelectThreeAction(this));
        _searchForward();
        _searchBackward();
        _jogwheel();
        put(ActionId.ACTION_SP_PITCH_VALUE_UP, new PitchUpAction(this));
        put(ActionId.ACTION_SP_PITCH_VALUE_DOWN, new PitchDownAction(this));
        actionMap.put(ActionId.ACTION_MIXER_EFFECTS_CUTOFF, new CutoffAction(this));
        actionMap.put(ActionId.ACTION_MIXER_EFFECTS_FLANGER, new FlangerAction(this));
        _cutoff_onoff();
        _resonance_onoff();
        _flanger_onoff();
        actionMap.put(ActionId.ACTION_MIXER_GAIN, new SendValueAction(this));
        _setLoopIn();
        _setLoopOut();
        put(ActionId.ACTION_MIXER_PFL_MIX, new PitchSendAction(this));
        // Registered only when the action map has no parent, so with a parent set this id gets no
        // entry here.
        if (getActionMap().getParent() == null) {
            put(ActionId.ACTION_MIXER_TALKOVER_MANUAL, new EffectsSelectAction(this));
        }
        _pitchBendUp();
        _pitchBendDown();
        _mute();
        _monitorSwitch();
        put(ActionId.ACTION_SP_BACK_TO_TOP, new ResetPositionAction(this));
        _changeToolSwitchPanel();
        _changeConsoleMode();
        _next();
        registerPitchTimeAction();
        _sampler();
    }

    /**
     * Binds the pitch/time switch id to SwitchPitchTimeAction. On a press, that action clicks both
     * decks' pitch mode buttons and resends the load mode stroke.
     */
    protected void registerPitchTimeAction() {
        SwitchPitchTimeAction action = new SwitchPitchTimeAction(this);
        actionMap.put(ActionId.ACTION_SP_SWITCH_PITCH_TIME, action);
    }

    /**
     * Bends a deck's pitch one jog tick at a time. The new pitch is the fader level plus 100,
     * moved by pitchBendStep plus a time-based offset: up for data2 above 64, and down otherwise,
     * with 64 counting as down. The method is synchronized because lastEventTime is a single field
     * shared by both decks' calls.
     */
    @Override
    protected synchronized void jogwheelForPitching(int playerId, MidiStroke midiEvent) {
        // -1 marks that no tick has come before, so the first tick measures a zero interval and
        // gets the largest offset.
        if (lastEventTime == -1L) {
            lastEventTime = midiEvent.timeStamp;
        }
        // The timer is stopped here and started again once the pitch is computed, so each tick
        // restarts the deck's timer. playerId is 1-based, so deck 1 uses index 0.
        if (pitchTimers[playerId - 1].isRunning()) {
            pitchTimers[playerId - 1].stop();
        }
        int jogwheelValue = midiEvent.getData2();
        SoundPlayer soundPlayerPanel = getSoundPlayerPanelByPlayerID(playerId);
        double playerPitch = soundPlayerPanel.getFaderLevel();
        playerPitch += 100D;
        // The interval is clamped to 0..10000: a gap above 10000 adds no offset, and a timestamp
        // earlier than lastEventTime counts as zero.
        long timeInterval = midiEvent.timeStamp - lastEventTime;
        if (timeInterval > 10000L) {
            timeInterval = 10000L;
        }
        if (timeInterval <= 0L) {
            timeInterval = 0L;
        }
        // Quicker successive jog ticks give a larger pitch bend
        int pitchOffset = (int) ((10000L - timeInterval) / (10000 / pitchBendRange));
        // Example: a gap of 2000 gives (10000 - 2000) / 666 = 12, so data2 65 on a fader at 0
        // yields 100 + pitchBendStep + 12.
        if (jogwheelValue > 64) {
            playerPitch = playerPitch + pitchBendStep + pitchOffset;
        } else {
            playerPitch = (playerPitch - pitchBendStep) - pitchOffset;
        }
        pitchTimers[playerId - 1].start();
        soundPlayerPanel.getDeck().setPitch(playerPitch);
        // Stored after the bend, so the next tick on either deck measures its gap from this one.
        lastEventTime = midiEvent.timeStamp;
    }

    /**
     * Overrides the inherited registration, mapping the pitch fader id to PlayerPanelFaderAction.
     */
    @Override
    protected void _pitch() {
        put(ActionId.ACTION_SP_PITCH_FADER, new PlayerPanelFaderAction(
                this));
    }

    /**
     * Hooks a listener to buttons on both deck players, on the left deck section
     * (crossfaderLights) and on the mixer panel (mixerLights), and stores each button in a field
     * that initConsoleButtons reuses. The listeners turn a button's mode into a console stroke;
     * for example, the left deck's high kill sends eqHighStandard or eqHighUltraOrder, and the
     * mixer panel's mid kill sends eqKill.
     */
    protected void bindConsoleListeners() {
        SoundPlayer deck1 = PlayerManager.getInstance().getPlayer(1);
        SoundPlayer deck2 = PlayerManager.getInstance().getPlayer(2);
        player1PitchDisplay = deck1.getPlayPauseButton();
        player1PitchDisplay.addButtonModeListener(new BpmModeListenerOne(this));
        player2PitchDisplay = deck2.getPlayPauseButton();
        player2PitchDisplay.addButtonModeListener(new BpmModeListenerTwo(this));
        player1PitchSlider = deck1.getNextTrackToggle();
        player1PitchSlider.addButtonModeListener(new BpmModeListenerThree(this));
        player2PitchSlider = deck2.getNextTrackToggle();
        player2PitchSlider.addButtonModeListener(new Deck2ModeListener(this));
        // Both sections come from the MixerRoot singleton. The left deck's buttons drive
        // mixerMode, talkover, cueMode and pflButton, and the mixer panel's buttons drive pflMode,
        // monitor, slotMode and cueButton.
        crossfaderLights = MixerRoot.getInstance().getLeftDeck();
        mixerLights = MixerRoot.getInstance().getMixerPanel();
        player1VuMeter = crossfaderLights.getMixerModeButton();
        player1VuMeter.addButtonModeListener(new MixerModeListener(this));
        player2VuMeter = mixerLights.getMixerModeButton();
        player2VuMeter.addButtonModeListener(new PflModeListener(this));
        player1EqLights = crossfaderLights.getTalkoverButton();
        player1EqLights.addButtonModeListener(new TalkoverModeListener(this));
        player2EqLights = mixerLights.getTalkoverButton();
        player2EqLights.addButtonModeListener(new MonitorModeListener(this));
        player1ButtonLights = crossfaderLights.getCueModeButton();
        player1ButtonLights.addButtonModeListener(new CueModeListener(this));
        player2ButtonLights = mixerLights.getCueModeButton();
        player2ButtonLights.addButtonModeListener(new SlotModeListener(this));
        player1Lights = crossfaderLights.getPflButton();
        player1Lights.addButtonModeListener(new EqTalkoverListener(this));
        player2Lights = mixerLights.getPflButton();
        player2Lights.addButtonModeListener(new CueButtonListener(this));
        player1SyncLights = crossfaderLights.getHighKillButton();
        player1SyncLights.addButtonModeListener(new EqHighListener(this));
        player2SyncLights = mixerLights.getHighKillButton();
        player2SyncLights.addButtonModeListener(new EqMidListener(this));
        player1PlayLights = crossfaderLights.getMidKillButton();
        player1PlayLights.addButtonModeListener(new EqLowListener(this));
        player2PlayLights = mixerLights.getMidKillButton();
        player2PlayLights.addButtonModeListener(new EqKillListener(this));
        player1CueLights = crossfaderLights.getLowKillButton();
        player1CueLights.addButtonModeListener(new EqHighAltListener(this));
        player2CueLights = mixerLights.getLowKillButton();
        player2CueLights.addButtonModeListener(new EqMidAltListener(this));
    }

    /**
     * Returns the EQ fader for a deck and band. Deck 1 reads the left deck section and any other
     * deck number reads the mixer panel; band 2 is high, 1 is mid and 0 is low, and any other band
     * returns null. Example: (2, 0) gives the mixer panel's low fader.
     */
    protected static ChannelFader getDeckEffect(int deckNumber, int effectType) {
        ChannelFader soundPlayerEffectPanel = null;
        if (deckNumber == 1) {
            if (effectType == 2) {
                soundPlayerEffectPanel = MixerRoot.getInstance().getLeftDeck().getEqHighFader();
            } else if (effectType == 1) {
                soundPlayerEffectPanel = MixerRoot.getInstance().getLeftDeck().getEqMidFader();
            } else if (effectType == 0) {
                soundPlayerEffectPanel = MixerRoot.getInstance().getLeftDeck().getEqLowFader();
            }
            
        } else if (effectType == 2) {
            soundPlayerEffectPanel = MixerRoot.getInstance().getMixerPanel().getEqHighFader();
        } else if (effectType == 1) {
            soundPlayerEffectPanel = MixerRoot.getInstance().getMixerPanel().getEqMidFader();
        } else if (effectType == 0) {
            soundPlayerEffectPanel = MixerRoot.getInstance().getMixerPanel().getEqLowFader();
        }
        return soundPlayerEffectPanel;
    }

    /**
     * Replaces the inherited registration: the high, mid and low EQ ids go to EqHighAction and the
     * two deck send-value actions.
     */
    @Override
    protected void _eq() {
        actionMap.put(ActionId.ACTION_MIXER_EQ_HIGH, new EqHighAction(this));
        actionMap.put(ActionId.ACTION_MIXER_EQ_MID, new DeckSendValueOneAction(
                this));
        actionMap.put(ActionId.ACTION_MIXER_EQ_LOW, new DeckSendValueTwoAction(
                this));
    }

    @Override
    public void _sampler() {
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_1, new ToggleFirstSelectAction(
                this));
        put(ActionId.ACTION_SAMPLEPLAYER_SLOT_2, new ToggleSecondSelectAction(
                this));
    }

    /**
     * Loop in and loop out reuse the player panel cue and sync actions.
     */
    @Override
    protected void _setLoopIn() {
        put(ActionId.ACTION_SP_SET_LOOP_IN,
                new PlayerPanelCueAction(this));
    }

    @Override
    protected void _setLoopOut() {
        put(ActionId.ACTION_SP_SET_LOOP_OUT,
                new PlayerPanelSyncAction(this));
    }

    /**
     * Pushes the current button modes to the console at start. notifyModeListeners reruns the
     * listeners bound in bindConsoleListeners so each sends its stroke, while the four deck
     * play/pause and next-track buttons use refreshModeLight instead.
     */
    @Override
    public void initConsoleButtons() {
        logger.info("init Console Button Lights");
        player1ButtonLights.notifyModeListeners();
        player2ButtonLights.notifyModeListeners();
        player1PitchDisplay.refreshModeLight();
        player2PitchDisplay.refreshModeLight();
        player1PitchSlider.refreshModeLight();
        player2PitchSlider.refreshModeLight();
        player1SyncLights.notifyModeListeners();
        player2SyncLights.notifyModeListeners();
        player1PlayLights.notifyModeListeners();
        player2PlayLights.notifyModeListeners();
        player1CueLights.notifyModeListeners();
        player2CueLights.notifyModeListeners();
        player1EqLights.notifyModeListeners();
        player2EqLights.notifyModeListeners();
    }

    @Override
    protected void _monitorSwitch() {
        actionMap.put(ActionId.ACTION_MIXER_MONITOR_ONOFF, new ToggleEffectsAction(
                this));
    }

    /**
     * Counts jog ticks in the shared jogwheelAccumulator and fires one slider trigger each time
     * the count reaches jogwheelStepThreshold. Data2 above 64 adds data2 - 64 and triggers the
     * pitch slider; anything else adds 65 - data2 and triggers the gain slider. Example: data2 67
     * adds 3, 63 adds 2 and 64 adds 1.
     */
    @Override
    protected void jogwheelForFrameSearching(int playerId, MidiStroke midiEvent) {
        int jogwheelValue = midiEvent.message.getData2();
        boolean direction = jogwheelValue > 64;
        if (direction) {
            jogwheelAccumulator += jogwheelValue - 64;
        } else {
            jogwheelAccumulator += 65 - jogwheelValue;
        }
        // The count is reset to 0, not reduced by the threshold, so any excess past it is dropped.
        // Ticks in either direction and from either deck add to the same count.
        if (jogwheelAccumulator >= jogwheelStepThreshold) {
            jogwheelAccumulator = 0;
            if (direction) {
                getSoundPlayerPanelByPlayerID(playerId).getPitchSlider().trigger();
            } else {
                getSoundPlayerPanelByPlayerID(playerId).getGainSlider().trigger();
            }
        }
    }


}
