/*
 * Builds the right channel strip for PlayerManager's right player and its deck's control parent,
 * with no layout manager. Every MixerSkinPanel field is constructed, but the effect knobs and
 * buttons are added to the panel only while feature 1 is on. As a result, the base class's bulk
 * methods and getters still find all of them.
 */
package solvato;

import java.awt.Color;

public final class MixerPanel extends MixerSkinPanel {
	public LevelsPanel channelButton;

	public MixerPanel(MixerRoot root) {
		setDoubleBuffered(true);
		PlayerManager playerManager;
		this.deck = (playerManager = PlayerManager.getInstance()).rightPlayer;
		SoundPlayer localDeck;
		mixer = (localDeck = this.deck).deck;
		setOpaque(false);
		// In skinning debug mode the panel becomes opaque yellow so that its bounds show.
		if (preferences.isSkinningDebugMode()) {
			setOpaque(true);
			setBackground(Color.yellow);
		}
		MixerPanel panel = this;
		setLayout(null);
		// The band index does not follow the field name: faderLow and eqLow get band 2, faderMid
		// and eqMid get 1, and faderHigh and eqHigh get 0.
		panel.faderLow = new ChannelFader(panel.mixer, 2);
		panel.add(panel.faderLow);
		panel.eqLow = new MeterKnob(2, panel.deck);
		panel.add(panel.eqLow);
		panel.faderMid = new ChannelFader(panel.mixer, 1);
		panel.add(panel.faderMid);
		panel.eqMid = new MeterKnob(1, panel.deck);
		panel.add(panel.eqMid);
		panel.faderHigh = new ChannelFader(panel.mixer, 0);
		panel.add(panel.faderHigh);
		panel.eqHigh = new MeterKnob(0, panel.deck);
		panel.add(panel.eqHigh);
		panel.channelButton = new LevelsPanel(panel.mixer);
		panel.add(panel.channelButton);
		panel.levelKnob = new TrimKnob(panel.mixer);
		panel.add(panel.levelKnob);
		panel.filterKnob = new MasterFader(panel.mixer);
		panel.add(panel.filterKnob);
		panel.gainKnob = new BoostKnob(panel.mixer);
		panel.add(panel.gainKnob);
		panel.highKnob = new FlangerEffect(panel.mixer);
		if (FeatureFlags.isFeatureEnabled(1)) {
			panel.add(panel.highKnob);
		}
		panel.balanceControl = new FlangerButton(panel.deck, panel);
		if (FeatureFlags.isFeatureEnabled(1)) {
			panel.add(panel.balanceControl);
		}
		panel.boostKnob = new LowKnob(panel.mixer);
		if (FeatureFlags.isFeatureEnabled(1)) {
			panel.add(panel.boostKnob);
		}
		panel.actionToggle = new ActionToggle(panel.deck, panel);
		if (FeatureFlags.isFeatureEnabled(1)) {
			panel.add(panel.actionToggle);
		}
		panel.trimKnob = new CutoffEffect(panel.mixer);
		if (FeatureFlags.isFeatureEnabled(1)) {
			panel.add(panel.trimKnob);
		}
		panel.filterControl = new FilterControl(panel.deck, panel);
		if (FeatureFlags.isFeatureEnabled(1)) {
			panel.add(panel.filterControl);
		}
		// CrossfadeGain scales this knob's value by the right gain to set the right channel's
		// volume.
		panel.channelKnob = new GainPanel(panel.mixer);
		panel.add(panel.channelKnob);
		panel.volumeSlider = new MuteButton(panel.deck);
		panel.add(panel.volumeSlider);
		panel.meter = new MonitorButton(panel.deck);
		panel.add(panel.meter);
	}
}
