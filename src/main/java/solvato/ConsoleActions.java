/*
 * Builds the action map that turns console MIDI strokes into player operations, and handles the
 * jogwheel in three console modes. The constructor sets the button and jogwheel thresholds and
 * reads the pitch-bend step from the MIDI preferences; preferenceChange refreshes that step when
 * the pitch offset key changes. createDefaultActions registers one IndexedAction2 per ActionId,
 * and each action holds this object so it can reach the controlled player through getActivePanel.
 * The list-scrolling jogwheel methods share jogDirection and jogStepCounter, while
 * jogwheelForPitching bends the deck speed and restarts that deck's timer.
 */
package solvato;

import com.solvato.midi.eksxp10.MidiPreferences_EKS_XP10;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

/**
 * ActionMap for Hercules DJ Console Rmx
 */
@SuppressWarnings("serial")
public final class ConsoleActions extends MidiConsoleController implements PreferenceChangeListener {

    /**
     * Cleared by JogwheelResetListener when the reset timer fires; it is public so that listener
     * can write it.
     */
    public boolean seekActive;
    /**
     * One-shot timer that runs JogwheelResetListener; coalescing merges firings that queue up
     * before they are handled.
     */
    private Timer resetTimer;
    /**
     * Player the console currently controls; getActivePanel fills it on first use and
     * PlayerFocusAction swaps it directly, so it is package-visible.
     */
    SoundPlayer activePanel;
    private MidiPreferences_EKS_XP10 midiPreferences;

    // background workers cancelled when the reset timer fires
    private SwingWorker seekWorker;
    private SwingWorker resetWorker;

    public ConsoleActions(Receiver receiver, int consoleMode) {
        super(receiver, 1);
        midiPreferences = MidiPreferences_EKS_XP10.getInstance();

        resetTimer = new Timer(0, new JogwheelResetListener(this));
        resetTimer.setCoalesce(true);

        // Only the initial delay matters because repeats are off, so the timer fires once, 250 ms
        // after each start.
        resetTimer.setInitialDelay(250);
        resetTimer.setRepeats(false);

        // A data2 above 63 counts as a button press, and scrollTrack acts only on every 50th jog
        // event.
        buttonThreshold = 63;
        jogwheelStepThreshold = 50;
        pitchBendStep = midiPreferences.getJogwheelPitchOffset();
    }

    @Override
    protected final void _jogwheel() {
        IndexedAction2 action = new JogwheelAction2(this);
        this.put(ActionId.ACTION_SP_JOGWHEEL, action);
    }

    @Override
    protected final void _pitch() {
        IndexedAction2 action = new PitchFaderAction(this);
        this.put(ActionId.ACTION_SP_PITCH_FADER, action);
    }

    /**
     * Most actions come from base-class helpers; focus, loop activation and break/spin-up are
     * created inline with this object as their owner.
     */
    @Override
    protected final void createDefaultActions() {
        //trigger default actions
        _play();
        _stop();
        _cue();
        _showMenu();
        _jogwheel();
        IndexedAction2 action = new PlayerFocusAction(this);
        this.put(ActionId.ACTION_GUI_CHANGE_PLAYER_FOCUS, action);
        _changePitchMode();
        _pitch();
        _showPitchConfigDialog();
        _pitchValueFineUp();
        _pitchValueFineDown();
        _searchForward();
        _searchBackward();
        _setLoopIn();
        _setLoopOut();
        action = new LoopActivateAction(this);
        this.put(ActionId.ACTION_SP_SET_LOOP_ACTIVATE, action);
        action = new BreakSpinUpAction(this);
        this.put(ActionId.ACTION_SP_BREAK_AND_SPIN_UP, action);
        _changeToolSwitchPanel();
        _sampler();
    }

    @Override
    public final void _sampler() {
        IndexedAction2 action = new SamplerSlot1Action(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_1, action);

        action = new SamplerSlot2Action(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_2, action);

        action = new SamplerSlot3Action(this);
        this.put(ActionId.ACTION_SAMPLEPLAYER_SLOT_3, action);
    }

    @Override
    protected final void jogwheelForFAMode(int player, MidiStroke midiStroke) {

        // Data2 above 64 is a forward turn. Reversing direction restarts the step counter, so the
        // previous direction's partial count does not carry over.
        int jogValue = midiStroke.message.getData2();

        // determine direction
        if (jogValue > 64) {

            // scroll down/forward
            if (jogDirection == 2) { // reset counter
                jogStepCounter = 0;
            }
            jogDirection = 1;
        } else { // scroll up/backward
            if (jogDirection == 1) { // reset counter
                jogStepCounter = 0;
            }
            jogDirection = 2;
        }

        // scroll
        if (jogStepCounter < 5) {
            jogStepCounter++;
            return;
        }
        jogStepCounter = 0;

        // from here on it's definitively scrolling
        if (player == 1) {
            FileArchiveTree tree = AppFrames.getInstance().getGroupTree();
            if (jogDirection != 1) {
                tree.selectPrevious();
            } else {
                tree.selectNext();
            }
        } else if (player == 2) {
            FileArchiveTable table = AppFrames.getInstance().getTrackTable();
            if (jogDirection == 1) {
                table.selectNext();
            } else {
                table.selectPrevious();
            }
        }
    }

    /**
     * Counts calls and acts only when the count reaches jogwheelStepThreshold, then resets it. A
     * forward value (above 64) steps the pitch slider, and any other value steps the gain slider.
     */
    protected final void scrollTrack(int jogValue) {
        jogwheelAccumulator++;
        // act only every jogwheelStepThreshold steps
        if (jogwheelAccumulator >= jogwheelStepThreshold) {
            jogwheelAccumulator = 0;
        } else {
            return;
        }

        if (jogValue > 64) {
            this.getActivePanel().getPitchSlider().step();
        } else {
            this.getActivePanel().getGainSlider().step();
        }
    }

    @Override
    protected final synchronized void jogwheelForPitching(int player, MidiStroke midiStroke) {

        // pitchTimers is indexed by deck index minus one. Stopping the running timer and starting
        // it again below makes its countdown begin anew from this event.
        int deckIndex = getActivePanel().getDeckIndex();
        Timer resetTimer = pitchTimers[deckIndex - 1];
        if (resetTimer.isRunning()) {
            resetTimer.stop();
        }
        int jogValue = midiStroke.getData2();

        // The fader level plus 100 is the base speed that the adjustment is added to before it
        // goes to setSpeed.
        double currentPitch = getActivePanel().getFaderLevel() + 100.0;
        double adjustedPitch;

        if (jogValue > 64) {
            // Forward values add pitchBendStep plus up to 80: data2 127 gives 62*80/62 = 80, and
            // data2 96 gives 31*80/62 = 40 with integer division.
            int adjust = (jogValue - 65) * 80 / 62;
            adjustedPitch = currentPitch + pitchBendStep + adjust;
        } else {
            // Backward values subtract pitchBendStep plus (63-data2)*80/63: data2 0 gives 80 and
            // data2 63 gives 0. Data2 64 gives -80/63 = -1, so the speed ends one higher than
            // currentPitch - pitchBendStep.
            int adjust = (63 - jogValue) * 80 / 63;
            adjustedPitch = currentPitch - pitchBendStep - adjust;
        }

        // reset to orig speed timer logic
        resetTimer.start();

        getActivePanel().getDeck().setSpeed(adjustedPitch);

    }

    @Override
    protected final void _play() {
        IndexedAction2 action = new PlayAction2(this);
        this.put(ActionId.ACTION_SP_PLAY, action);
    }

    @Override
    protected final void _stop() {
        IndexedAction2 action = new CueAction2(this);
        this.put(ActionId.ACTION_SP_CUE, action);
    }

    @Override
    public final ActionMap getActionMap() {
        return this.actionMap;
    }

    @Override
    protected final void jogwheelForPlaylistMode(int player, MidiStroke midiStroke) {

        // Uses the same six-event step counting and the same direction and counter fields as
        // jogwheelForFAMode, but moves through the playlist table of player 1 or player 2.
        int jogValue = midiStroke.message.getData2();

        // determine direction
        if (jogValue > 64) {

            // scroll down/forward
            if (jogDirection == 2) { // reset counter
                jogStepCounter = 0;
            }
            jogDirection = 1;
        } else { // scroll up/backward
            if (jogDirection == 1) { // reset counter
                jogStepCounter = 0;
            }
            jogDirection = 2;
        }

        // scroll
        if (jogStepCounter < 5) {
            jogStepCounter++;
            return;
        }
        jogStepCounter = 0;

        // from here on it's definitively scrolling
        if (player == 1) {
            if (jogDirection == 1) {
                getSoundPlayer1().getPlaylistPanel().getTable().selectNext();
            } else {
                getSoundPlayer1().getPlaylistPanel().getTable().selectPrevious();
            }
        } else if (player == 2) {
            if (jogDirection == 1) {
                getSoundPlayer2().getPlaylistPanel().getTable().selectNext();
            } else {
                getSoundPlayer2().getPlaylistPanel().getTable().selectPrevious();
            }
        }
    }

    /**
     * Asks the player manager for the active player only while nothing is cached. Once a value is
     * set it is returned as is, so focus changes must replace activePanel directly.
     */
    public final SoundPlayer getActivePanel() {
        if (activePanel == null) {
            MainFrame mf = MainFrame.getInstance();
            PlayerManager mod = mf.getModel();
            activePanel = mod.getActivePlayer();
        }
        return activePanel;
    }

    /**
     * calls to the MidiPreference object to get current configuration values
     *
     */
    @Override
    public final void preferenceChange(PreferenceChangeEvent evt) {
        // Only the pitch offset key is handled, and pitchBendStep is re-read from the preferences
        // object rather than taken from the event.
        if (evt.getKey().equals("jogwheel.pitchoffset")) {
            pitchBendStep = midiPreferences.getJogwheelPitchOffset();
        }
    }

    @Override
    protected final void _searchForward() {
        IndexedAction2 action = new SearchForwardAction2(this);
        actionMap.put(ActionId.ACTION_SP_SEARCH_FORWARD, action);
    }

    @Override
    protected final void _searchBackward() {
        IndexedAction2 action = new SearchBackwardAction2(this);
        actionMap.put(ActionId.ACTION_SP_SEARCH_BACKWARD, action);
    }

    /**
     * JogwheelResetListener cancels these workers through these getters; either may be null, and
     * that caller checks for it.
     */
    SwingWorker getSeekWorker() {
        return seekWorker;
    }

    SwingWorker getResetWorker() {
        return resetWorker;
    }

}
