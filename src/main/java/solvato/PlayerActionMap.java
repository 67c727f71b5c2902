/*
 * Builds one Swing ActionMap per deck, keyed by string action ids, and fills it from the int
 * constructor with action objects that each receive this holder. Per-deck ids carry a "p" +
 * playerId prefix, while program-wide ids such as quit, menu, crossfader, window, sample slot and
 * quicksearch are added only to the map of player 1. The deck's UI controller is looked up once in
 * the constructor, and the sound player is fetched lazily on first request. A caller installs the
 * finished map on a component with setActionMapOn.
 */
package solvato;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.ActionMap;

public class PlayerActionMap {
	/**
	 * Only the int constructor creates this map; after the no-argument constructor it stays null,
	 * so bindAction, getActionMap users and setActionMapOn need the int constructor.
	 */
	public ActionMap actionMap;
	public boolean suppressed;
	/**
	 * Cache filled by getSoundPlayerPanel on its first call that gets a non-null player.
	 */
	public SoundPlayer soundPlayerPanel;
	public int playerId;
	public boolean ready;
	public boolean active;
	public boolean fadersEnabled;
	public boolean looping;
	public boolean cueHeld;
	public boolean eqEnabled;
	public boolean effectsEnabled;
	public boolean killEnabled;
	/**
	 * Chosen in the constructor before any registration, because registerEqActions and
	 * registerVolumeActions read faders and the channel knob from it.
	 */
	public MixerSkinPanel deckController;

	/**
	 * Leaves every field at its default: no map, no deck controller, nothing registered.
	 */
	public PlayerActionMap() {
	}

	/**
	 * Builds a dashed header around the local title, then appends each element's string form with
	 * no separator; an empty collection yields the header alone, and a null collection throws when
	 * asked for its iterator.
	 */
	public static String formatCollection(Collection collection) {
		String result = "";
		String title = "";
		Iterator it = collection.iterator();
		result = "" + result + "------- " + title + " --------";
		while(it.hasNext()) result += it.next();
		return result;
	}

	/**
	 * The deck number decides both the key prefix and which controller and player are used; 1 is
	 * the left deck.
	 */
	public PlayerActionMap(int deck) {
		suppressed = false;
		ready      = false;
		cueHeld    = false;
		eqEnabled  = false;
		effectsEnabled = false;
		killEnabled = false;
		this.playerId = deck;
		this.actionMap    = new ActionMap();

		// Player 1 gets the left deck controller; every other id, not just 2, falls through to the
		// mixer panel.
		if( playerId == 1 )
			this.deckController = MixerRoot.getInstance().getLeftDeck();
		else
			this.deckController = MixerRoot.getInstance().getMixerPanel();

		// Each register method only adds entries, so their order matters only where two share an
		// id, in which case the later put replaces the earlier one.
		registerPlayAction();
		registerCueAction();
		registerCueActions();
		registerReverseAction();
		registerTrackForwardAction();
		registerTrackBackwardAction();
		registerLoadFileAction();
		registerSearchForwardAction();
		registerSearchBackwardAction();
		registerPitchBendUpActions();
		registerPitchBendDownActions();
		registerPitchActions();
		registerAutoMixActions();
		registerFrameSearchActions();
		registerMuteActions();
		registerTalkoverAction();
		registerSearchAction();
		registerVolumeActions();
		registerEqActions();
		registerEqKillActions();
		registerSyncBpm();

		// With feature flag 1 off, the six effect ids are simply absent from this map, so lookups
		// for them find nothing.
		if( FeatureFlags.isEnabled( 1 ) )
			registerEffectActions();

		registerMonitorToggle();

		// general actions are registered only once, with the first deck
		if( isLeftDeck() )
		{
			// These ids have no player prefix and exist only in the left deck's map, so a
			// component carrying the other deck's map cannot trigger them.
			registerQuitAction();
			registerMenuAction();
			registerShowWindowActions();
			registerCrossfaderActions();
			registerMinimizeAction();
			registerMiniModeAction();
			registerPlaylistFocus();

			// Sample slot bindings also need feature flag 19, on top of being the left deck.
			if(FeatureFlags.isEnabled(19))
				registerSampleSlotActions();

			registerQuicksearch();
		}
	}

	public void registerQuicksearch() {
		bindAction("fa.focus_quicksearch", new TransportAction( this )) ;
	}

	/**
	 * True only for player 1; the constructor uses it to add the general actions once.
	 */
	public boolean isLeftDeck() {
		return playerId == 1;
	}

	public void registerMonitorToggle() {
		javax.swing.Action action = new ToggleMenuItemAction(this);
		// For example, playerId 2 gives the id "p2_monitor_onoff".
		bindAction( "p" + playerId + "_monitor_onoff", action );
	}

	public void registerSyncBpm() {
		javax.swing.Action action = new PlayDeckAction(this);
		bindAction( "p" + playerId + "_" + "sync_bpm", action );
	}

	public void registerPlaylistFocus() {
		bindAction("change_playlist_fokus", new PlaylistFocusAction( this ));
	}

	/**
	 * Picks the left or right player from the main frame model by the same playerId 1 test; if the
	 * model returns null, the lookup is repeated on the next call.
	 */
	public SoundPlayer getSoundPlayerPanel() {
		if (soundPlayerPanel == null) {
			if (playerId == 1) {
				soundPlayerPanel = MainFrame.getInstance().getModel().getLeftPlayer();
			} else {
				soundPlayerPanel = MainFrame.getInstance().getModel().getRightPlayer();
			}
		}

		return soundPlayerPanel;
	}

	public void registerCrossfaderActions() {
		// Both toggle actions wrap the same slider; true is bound to the right id and false to the
		// left id.
		CrossfaderSlider crossfadePanel = MixerRoot.getInstance().getCrossfadePanel().getCrossfaderSlider();
		javax.swing.Action action   = new ToggleAction(crossfadePanel, true);
		bindAction("crossfader_right", action);
		action = new ToggleAction(crossfadePanel, false);
		bindAction("crossfader_left", action);
		action   = new CrossfaderMoveRightAction(this);
		bindAction("crossfader_move2right", action);
		action   = new CrossfaderMoveLeftAction(this);
		bindAction("crossfader_move2left", action);
	}

	/**
	 * Binds an on and an off action for each of 16 slots, 32 ids in all; every on action gets 401,
	 * every off action gets 402, and all share the one button array fetched here.
	 */
	public void registerSampleSlotActions() {
		PreferenceShortcutButton[] buttons = PlayerManager.getInstance().getControlPanel().getSamplePlayer().getSlotPanel().getSlotButtons();
		javax.swing.Action action = new SampleSlot1OnAction(this, 401, buttons);
		bindAction("sampleplayer.slot1_on", action);
		action = new PadReleaseAction0(this, 402, buttons);
		bindAction("sampleplayer.slot1_off", action);
		action = new PadPressAction1(this, 401, buttons);
		bindAction("sampleplayer.slot2_on", action);
		action = new PadReleaseAction1(this, 402, buttons);
		bindAction("sampleplayer.slot2_off", action);
		action = new PadPressAction2(this, 401, buttons);
		bindAction("sampleplayer.slot3_on", action);
		action = new PadReleaseAction2(this, 402, buttons);
		bindAction("sampleplayer.slot3_off", action);
		action = new PadPressAction3(this, 401, buttons);
		bindAction("sampleplayer.slot4_on", action);
		action = new PadReleaseAction3(this, 402, buttons);
		bindAction("sampleplayer.slot4_off", action);
		action = new PadPressAction4(this, 401, buttons);
		bindAction("sampleplayer.slot5_on", action);
		action = new PadReleaseAction4(this, 402, buttons);
		bindAction("sampleplayer.slot5_off", action);
		action = new PadPressAction5(this, 401, buttons);
		bindAction("sampleplayer.slot6_on", action);
		action = new MouseReleaseSlot5Action(this, 402, buttons);
		bindAction("sampleplayer.slot6_off", action);
		action = new MousePressSlot6Action(this, 401, buttons);
		bindAction("sampleplayer.slot7_on", action);
		action = new MouseReleaseSlot6Action(this, 402, buttons);
		bindAction("sampleplayer.slot7_off", action);
		action = new MousePressSlot7Action(this, 401, buttons);
		bindAction("sampleplayer.slot8_on", action);
		action = new MouseReleaseSlot7Action(this, 402, buttons);
		bindAction("sampleplayer.slot8_off", action);
		action = new MousePressSlot8Action(this, 401, buttons);
		bindAction("sampleplayer.slot9_on", action);
		action = new MouseReleaseSlot8Action(this, 402, buttons);
		bindAction("sampleplayer.slot9_off", action);
		action = new MousePressSlot9Action(this, 401, buttons);
		bindAction("sampleplayer.slot10_on", action);
		action = new MouseReleaseSlot9Action(this, 402, buttons);
		bindAction("sampleplayer.slot10_off", action);
		action = new MousePressSlot10Action(this, 401, buttons);
		bindAction("sampleplayer.slot11_on", action);
		action = new MouseReleaseSlot10Action(this, 402, buttons);
		bindAction("sampleplayer.slot11_off", action);
		action = new MousePressSlot11Action(this, 401, buttons);
		bindAction("sampleplayer.slot12_on", action);
		action = new MouseReleaseSlot11Action(this, 402, buttons);
		bindAction("sampleplayer.slot12_off", action);
		action = new MousePressSlot12Action(this, 401, buttons);
		bindAction("sampleplayer.slot13_on", action);
		action = new MouseReleaseSlot12Action(this, 402, buttons);
		bindAction("sampleplayer.slot13_off", action);
		action = new SampleSlot14OnAction(this, 401, buttons);
		bindAction("sampleplayer.slot14_on", action);
		action = new SampleSlot14OffAction(this, 402, buttons);
		bindAction("sampleplayer.slot14_off", action);
		action = new SampleSlot15OnAction(this, 401, buttons);
		bindAction("sampleplayer.slot15_on", action);
		action = new SampleSlot15OffAction(this, 402, buttons);
		bindAction("sampleplayer.slot15_off", action);
		action = new SampleSlot16OnAction(this, 401, buttons);
		bindAction("sampleplayer.slot16_on", action);
		action = new SampleSlot16OffAction(this, 402, buttons);
		bindAction("sampleplayer.slot16_off", action);
	}


	/**
	 * Press and release are separate ids, so a press without its matching release leaves whatever
	 * the pressed action set in place.
	 */
	public void registerCueActions() {
		javax.swing.Action action;
		action = new CuePressedAction(this);
		bindAction("p" + playerId + "_cue_pressed", action);

		action = new CueReleasedAction(this);
		bindAction("p" + playerId + "_cue_released", action);
	}

	/**
	 * Six bindings: for each of the low, mid and high faders, true is bound to the up id and false
	 * to the down id.
	 */
	public void registerEqActions() {
		javax.swing.Action action;
		action = new ToggleAction(deckController.getFaderLow(), true);
		bindAction("p" + playerId + "_eq_low_up", action);

		action = new ToggleAction(deckController.getFaderLow(), false);
		bindAction("p" + playerId + "_eq_low_down", action);

		action = new ToggleAction(deckController.getFaderMid(), true);
		bindAction("p" + playerId + "_eq_mid_up", action);

		action = new ToggleAction(deckController.getFaderMid(), false);
		bindAction("p" + playerId + "_eq_mid_down", action);

		action = new ToggleAction(deckController.getFaderHigh(), true);
		bindAction("p" + playerId + "_eq_high_up", action);

		action = new ToggleAction(deckController.getFaderHigh(), false);
		bindAction("p" + playerId + "_eq_high_down", action);
	}

	/**
	 * Registered only when feature flag 1 is on; each effect has separate on and off ids, for
	 * example "p1_efx_cutoff_on".
	 */
	public void registerEffectActions() {
		javax.swing.Action action;

		action = new EnableJSelectAction(this);
		bindAction("p" + playerId + "_efx_flanger_on", action);

		action = new DisableJSelectAction(this);
		bindAction("p" + playerId + "_efx_flanger_off", action);

		action = new EnableKSelectAction(this);
		bindAction("p" + playerId + "_efx_cutoff_on", action);

		action = new DisableKSelectAction(this);
		bindAction("p" + playerId + "_efx_cutoff_off", action);

		action = new EnableLSelectAction(this);
		bindAction("p" + playerId + "_efx_resonance_on", action);

		action = new DisableLSelectAction(this);
		bindAction("p" + playerId + "_efx_resonance_off", action);
	}

	/**
	 * On and off ids for the high, mid and low kill switches, in that order.
	 */
	public void registerEqKillActions() {
		javax.swing.Action action;

		action = new EnableGSelectAction(this);
		bindAction("p" + playerId + "_eq_high_kill_on", action);

		action = new DisableGSelectAction(this);
		bindAction("p" + playerId + "_eq_high_kill_off", action);

		action = new EnableHSelectAction(this);
		bindAction("p" + playerId + "_eq_mid_kill_on", action);

		action = new DisableHSelectAction(this);
		bindAction("p" + playerId + "_eq_mid_kill_off", action);

		action = new EnableISelectAction(this);
		bindAction("p" + playerId + "_eq_low_kill_on", action);

		action = new DisableISelectAction(this);
		bindAction("p" + playerId + "_eq_low_kill_off", action);
	}



	/**
	 * These ids have no player prefix, so each deck's map holds its own instance under the same
	 * names.
	 */
	public void registerAutoMixActions() {
		javax.swing.Action action;

		action = new ServiceLAction(this);
		bindAction("playNextSong", action);

		action = new ServiceFAction(this);
		bindAction("autoMix", action);
	}

	public void registerFrameSearchActions() {
		javax.swing.Action action;

		action = new ClickBButtonAction(this);
		bindAction( "p" + playerId + "_frameSearchForward", action);

		action = new ClickJButtonAction(this);
		bindAction( "p" + playerId + "_frameSearchBackward", action);
	}

	/**
	 * Puts into the map directly, which stores the entry just as bindAction would.
	 */
	public void registerLoadFileAction() {
		InvokeKAction action = new InvokeKAction(this);
		actionMap.put("p" +  playerId + "_loadSelectedFile", action);
	}

	public void registerMenuAction() {
		javax.swing.Action action = new ShowPopupMenuAction(this);
		bindAction("menu", action);
	}

	public void registerMinimizeAction() {
		javax.swing.Action action = new TriggerKServiceAction(this);
		bindAction( "minimize_to_tray", action);
	}

	public void registerMuteActions() {
		javax.swing.Action action;

		action = new EnableFSelectAction(this);
		bindAction("p" + playerId + "_mute_on", action);

		action = new DisableFSelectAction(this);
		bindAction("p" + playerId + "_mute_off", action);
	}

	public void registerPitchActions() {
		javax.swing.Action action;

		action = new InvokeVCAction(this);
		bindAction("p" + playerId + "_pitch_up", action);

		action = new InvokeVDAction(this);
		bindAction("p" + playerId + "_pitch_down", action);
	}

	public void registerPitchBendDownActions() {
		javax.swing.Action action;

		action = new EnableEStartAction(this);
		bindAction("p" + playerId + "_pitchBendDown_pressed", action);

		action = new DisableEStopAction(this);
		bindAction("p" + playerId + "_pitchBendDown_released", action);
	}

	public void registerPitchBendUpActions() {
		javax.swing.Action action;

		action = new EnableEStartAltAction(this);
		bindAction("p" + playerId + "_pitchBendUp_pressed", action);

		action = new PitchBendUpReleasedAction(this);
		bindAction("p" + playerId + "_pitchBendUp_released", action);
	}

	/**
	 * For player 1 the id is "p1_play".
	 */
	public void registerPlayAction() {
		PlayAction action = new PlayAction(this);
		bindAction( "p" + playerId + "_play", action);
	}

	public void registerQuitAction() {
		QuitAction action = new QuitAction(this);
		bindAction( "quit", action);
	}

	public void registerReverseAction() {
		ReverseAction action = new ReverseAction(this);
		bindAction( "p" +  playerId + "_rev", action);
	}

	public void registerSearchAction() {
		SearchAction action = new SearchAction(this);
		bindAction("search", action);
	}

	public void registerSearchBackwardAction() {
		SearchBackwardAction action = new SearchBackwardAction(this);
		actionMap.put("p" +  playerId + "_searchBackward", action);
	}

	public void registerSearchForwardAction() {
		SearchForwardAction action = new SearchForwardAction(this);
		actionMap.put("p" +  playerId + "_searchForward", action);
	}

	public void registerCueAction() {
		CueAction action = new CueAction(this);
		bindAction( "p" + playerId + "_cue", action);
	}

	public void registerMiniModeAction() {
		SwitchToMiniModeAction action = new SwitchToMiniModeAction(this);
		bindAction("switch_to_minimode", action);
	}

	/**
	 * Lookups must use these id strings exactly as written here, since the map matches keys by
	 * equality.
	 */
	public void registerShowWindowActions() {
		ShowMixerAction action = new ShowMixerAction(this);
		bindAction("gui.show_mixer", action);

		ShowFileArchiveAction action2 = new ShowFileArchiveAction(this);
		bindAction("gui.show_filearchive", action2);

		ShowMasterAction action3 = new ShowMasterAction(this);
		bindAction("gui.show_mastger", action3);
	}

	public void registerTalkoverAction() {
		TalkoverAction action = new TalkoverAction(this);
		bindAction("talkover.manual", action);
	}

	/**
	 * Track forward and backward bypass bindAction but land in the same map.
	 */
	public void registerTrackBackwardAction() {
		TrackBackwardAction action = new TrackBackwardAction(this);
		actionMap.put("p" + playerId + "_trackBackward", action);
	}

	public void registerTrackForwardAction() {
		TrackForwardAction action = new TrackForwardAction(this);
		actionMap.put("p" + playerId + "_trackForward", action);
	}

	public void registerVolumeActions() {
		// Both volume ids wrap the deck controller's channel knob, true for up and false for down.
		ToggleAction action = new ToggleAction(deckController.getChannelKnob(), true);
		bindAction("p" + playerId + "_volume_up", action);

		action = new ToggleAction(deckController.getChannelKnob(), false);
		bindAction("p" + playerId + "_volume_down", action);
	}

	/**
	 * Returns the live map, so entries added later are seen by anyone already holding it.
	 */
	public ActionMap getActionMap() {
		return actionMap;
	}

	/**
	 * Replaces the component's action map; the ids of its input map then resolve to the actions
	 * registered here.
	 */
	public void setActionMapOn(javax.swing.JComponent component) {
		component.setActionMap(actionMap);
	}

	/**
	 * ActionMap.put replaces any action already stored under the same id, and a null action
	 * removes that id.
	 */
	public void bindAction(String actionId, javax.swing.Action action) {
		actionMap.put(actionId, action);
	}

}
