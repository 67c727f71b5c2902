/*
 * Builds the mixer control panel for the left player. It fetches the shared player model, takes
 * its left player and that player's deck, and creates band faders, knobs, effect controls and
 * buttons bound to one or the other. Each control is added to a panel with no layout manager. The
 * control fields it fills are not declared in this class, so they come from the superclass. Six
 * effect controls are always constructed but only added when FeatureFlags.hasFeature(1) returns
 * true.
 */
package solvato;

import java.awt.Color;

public final class EffectsBankPanel extends MixerSkinPanel {
    public LevelsPanel headerPanel;
    
    public EffectsBankPanel(MixerRoot parent) {
        super();
        PlayerManager shared = MainFrame.getInstance().getModel();
        deck = shared.leftPlayer;
        mixer = deck.deck;
        setOpaque(false);
        // In skinning debug mode the panel turns opaque yellow so its bounds can be seen;
        // otherwise it stays transparent.
        if (preferences.isSkinningDebugMode()) {
            setOpaque(true);
            setBackground(Color.yellow);
        }
        setLayout(null);
        // Each band fader and knob pair shares one index: 2 for the low pair, 1 for mid and 0 for
        // high.
        faderLow = new ChannelFader(mixer, 2);
        add(faderLow);
        eqLow = new MeterKnob(2, deck);
        add(eqLow);
        faderMid = new ChannelFader(mixer, 1);
        add(faderMid);
        eqMid = new MeterKnob(1, deck);
        add(eqMid);
        faderHigh = new ChannelFader(mixer, 0);
        add(faderHigh);
        eqHigh = new MeterKnob(0, deck);
        add(eqHigh);
        headerPanel = new LevelsPanel(mixer);
        add(headerPanel);
        levelKnob = new TrimKnob(mixer);
        add(levelKnob);
        filterKnob = new MasterFader(mixer);
        add(filterKnob);
        gainKnob = new BoostKnob(mixer);
        add(gainKnob);
        highKnob = new FlangerEffect(mixer);
        if (FeatureFlags.hasFeature(1)) {
            add(highKnob);
        }
        balanceControl = new FlangerButton(deck, this);
        if (FeatureFlags.hasFeature(1)) {
            add(balanceControl);
        }
        boostKnob = new LowKnob(mixer);
        if (FeatureFlags.hasFeature(1)) {
            add(boostKnob);
        }
        actionToggle = new ActionToggle(deck, this);
        if (FeatureFlags.hasFeature(1)) {
            add(actionToggle);
        }
        trimKnob = new CutoffEffect(mixer);
        if (FeatureFlags.hasFeature(1)) {
            add(trimKnob);
        }
        filterControl = new FilterControl(deck, this);
        if (FeatureFlags.hasFeature(1)) {
            add(filterControl);
        }
        channelKnob = new GainPanel(mixer);
        add(channelKnob);
        volumeSlider = new MuteButton(deck);
        add(volumeSlider);
        meter = new MonitorButton(deck);
        add(meter);
    }
}
