/*
 * Abstract Swing panel that holds one channel's mixer controls as protected fields and hands them
 * to callers, mostly MIDI mappings, through many alias getters that often return the same object.
 * The constructor only fetches the shared SystemPreferences instance and leaves the control fields
 * for code outside this class to assign. The lifecycle methods pass one call on to the controls in
 * a fixed order: initControls and resetControls reach every control, while
 * updateVolumeNormalization, resetEq and refreshLabels reach only some of them. getEffectsControl
 * picks the effect knob a controller moves by checking whether two of the effect buttons are
 * selected.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

public abstract class MixerSkinPanel extends JPanel {
	/**
	 * Shared preferences singleton, fetched once in the constructor; updateVolumeNormalization
	 * reads its normalization flag on each call.
	 */
	protected SystemPreferences preferences;
	protected SoundPlayer deck;
	protected ControlParent mixer;
	/**
	 * Each control below starts as null, and the lifecycle methods use them without checks, so
	 * calling one before the controls it reaches are assigned throws NullPointerException.
	 */
	protected GainPanel channelKnob;
	protected MuteButton volumeSlider;
	protected MonitorButton meter;
	protected ChannelFader faderHigh;
	protected ChannelFader faderMid;
	protected ChannelFader faderLow;
	protected FaderControl levelKnob;
	protected FaderControl filterKnob;
	protected FaderControl gainKnob;
	protected FaderControl boostKnob;
	protected FaderControl trimKnob;
	protected FaderControl highKnob;
	protected MeterKnob eqLow;
	protected MeterKnob eqMid;
	protected MeterKnob eqHigh;
	protected FlangerButton balanceControl;
	protected ActionToggle actionToggle;
	protected FilterControl filterControl;

	public MixerSkinPanel() {
		this.preferences = SystemPreferences.getInstance();
	}

	public final GainPanel getChannelKnob() {
		return channelKnob;
	}

	public final MuteButton getVolumeSlider() {
		return volumeSlider;
	}

	public final FaderControl getGainKnob() {
		return gainKnob;
	}

	public final FaderControl getBoostKnob() {
		return boostKnob;
	}

	public final FaderControl getTrimKnob() {
		return trimKnob;
	}

	public final FaderControl getHighKnob() {
		return highKnob;
	}

	public final FaderControl getLevelKnob() {
		return levelKnob;
	}

	/**
	 * Returns faderLow. This matches the band layout given for the MIDI fader getters, where
	 * faderLow carries the high band; getFaderLow likewise returns faderHigh.
	 */
	public final ChannelFader getFaderHigh() {
		return faderLow;
	}

	public final ChannelFader getFaderMid() {
		return faderMid;
	}

	public final ChannelFader getFaderLow() {
		return faderHigh;
	}

	public final MeterKnob getEqLow() {
		return eqLow;
	}

	public final MeterKnob getEqMid() {
		return eqMid;
	}

	public final MeterKnob getEqHigh() {
		return eqHigh;
	}

	public final FaderControl getFilterKnob() {
		return filterKnob;
	}

	public final MonitorButton getMeter() {
		return meter;
	}

	/**
	 * Returns the same MuteButton as getVolumeSlider, getMuteButton and the MIDI cue, pfl and
	 * deck-index getters, so a change made through any one of them shows through all of them.
	 */
	public final MuteButton getMainVolumeSlider() {
		return volumeSlider;
	}

	public final MonitorButton getMeterAlt() {
		return meter;
	}

	/**
	 * Resets all eighteen controls in turn; an unassigned field stops the sequence there with a
	 * NullPointerException, so the earlier controls end up reset and the later ones untouched.
	 */
	public final void resetControls() {
		channelKnob.reset();
		faderLow.reset();
		faderMid.reset();
		faderHigh.reset();
		eqLow.reset();
		eqMid.reset();
		eqHigh.reset();
		levelKnob.reset();
		gainKnob.reset();
		filterKnob.reset();
		boostKnob.reset();
		highKnob.reset();
		trimKnob.reset();
		actionToggle.reset();
		balanceControl.reset();
		filterControl.reset();
		meter.reset();
		volumeSlider.reset();
	}

	/**
	 * Calls init on the same eighteen controls as resetControls and in nearly the same order,
	 * except that filterKnob is initialised before gainKnob.
	 */
	public final void initControls() {
		channelKnob.init();
		faderLow.init();
		faderMid.init();
		faderHigh.init();
		eqLow.init();
		eqMid.init();
		eqHigh.init();
		levelKnob.init();
		filterKnob.init();
		gainKnob.init();
		boostKnob.init();
		highKnob.init();
		trimKnob.init();
		actionToggle.init();
		balanceControl.init();
		filterControl.init();
		meter.init();
		volumeSlider.init();
	}

	/**
	 * The EQ faders and the effect knobs get update, while the EQ kills and the effect buttons get
	 * refresh; channelKnob, gainKnob, filterKnob, meter and volumeSlider are not touched.
	 */
	public final void updateVolumeNormalization() {
		faderLow.update();
		faderMid.update();
		faderHigh.update();
		eqLow.refresh();
		eqMid.refresh();
		eqHigh.refresh();
		// With volume normalization on, levelKnob is skipped and keeps its current value; with it
		// off, levelKnob is updated like the other knobs.
		if (!preferences.isVolumeNormalization()) {
			levelKnob.update();
		}
		boostKnob.update();
		trimKnob.update();
		highKnob.update();
		balanceControl.refresh();
		actionToggle.refresh();
		filterControl.refresh();
	}

	public final FilterControl getFilterControlAlt() {
		return filterControl;
	}

	public final ActionToggle getActionToggleAlt() {
		return actionToggle;
	}

	public final FlangerButton getBalanceControlAlt() {
		return balanceControl;
	}

	public final MuteButton getMuteButton() {
		return volumeSlider;
	}

	public final MonitorButton getMonitorButton() {
		return meter;
	}

	/** The button that keeps the deck in the auto mix: the monitor button, selected while the deck is not pre-listened. */
	public final MonitorButton getToggleButton() {
		return meter;
	}

	public final GainPanel getPitchControl() {
		return channelKnob;
	}

	public final GainPanel getGainPanel() {
		return channelKnob;
	}

	/** The trim knob that the volume normalisation sets. */
	public final FaderControl getGainSlider() {
		return levelKnob;
	}

	// the kill and effect buttons that the keys switch; the EQ bands are 0 = low, 1 = mid, 2 = high
	public final MeterKnob getFadersToggle() {
		return eqLow;
	}

	public final MeterKnob getLoopToggle() {
		return eqMid;
	}

	public final MeterKnob getCueToggle() {
		return eqHigh;
	}

	public final FlangerButton getEqToggle() {
		return balanceControl;
	}

	public final FilterControl getEffectsToggle() {
		return filterControl;
	}

	public final ActionToggle getKillToggle() {
		return actionToggle;
	}

	/**
	 * Sets the EQ bands back to neutral and releases their kills, when a track is loaded.
	 */
	public final void resetEq() {
		// The faders get resetValue while the kill knobs get the full reset; the effect knobs, the
		// effect buttons and the other controls do not change here.
		faderLow.resetValue();
		faderMid.resetValue();
		faderHigh.resetValue();
		eqLow.reset();
		eqMid.reset();
		eqHigh.reset();
	}

	/**
	 * Refreshes the three EQ faders and levelKnob, boostKnob, trimKnob and highKnob. Unlike
	 * updateVolumeNormalization, it ignores the normalization flag and leaves the EQ kills and the
	 * effect buttons alone.
	 */
	public final void refreshLabels() {
		faderLow.refresh();
		faderMid.refresh();
		faderHigh.refresh();
		levelKnob.refresh();
		boostKnob.refresh();
		trimKnob.refresh();
		highKnob.refresh();
	}

	// MIDI: EQ band faders as the MIDI controllers reach them (faderLow holds band 2 = high, faderHigh band 0 = low)
	public final ChannelFader getPrimaryFader() {
		return faderLow;
	}

	public final ChannelFader getEqHighFader() {
		return faderLow;
	}

	public final ChannelFader getPrimaryAltFader() {
		return faderMid;
	}

	public final ChannelFader getEqMidFader() {
		return faderMid;
	}

	public final ChannelFader getPrimaryBetaFader() {
		return faderHigh;
	}

	public final ChannelFader getEqLowFader() {
		return faderHigh;
	}

	// MIDI: EQ kills (eqLow holds band 2 = high, eqHigh band 0 = low)
	public final MeterKnob getPrimarySwitch() {
		return eqLow;
	}

	public final MeterKnob getEqHighKill() {
		return eqLow;
	}

	public final MeterKnob getHighKillButton() {
		return eqLow;
	}

	public final MeterKnob getFirstToggle() {
		return eqLow;
	}

	public final MeterKnob getToggleOne() {
		return eqLow;
	}

	public final MeterKnob getPrimaryAltSwitch() {
		return eqMid;
	}

	public final MeterKnob getEqMidKill() {
		return eqMid;
	}

	public final MeterKnob getMidKillButton() {
		return eqMid;
	}

	public final MeterKnob getSecondToggle() {
		return eqMid;
	}

	public final MeterKnob getToggleTwo() {
		return eqMid;
	}

	public final MeterKnob getPrimaryBetaSwitch() {
		return eqHigh;
	}

	public final MeterKnob getEqLowKill() {
		return eqHigh;
	}

	public final MeterKnob getLowKillButton() {
		return eqHigh;
	}

	public final MeterKnob getThirdToggle() {
		return eqHigh;
	}

	public final MeterKnob getToggleThree() {
		return eqHigh;
	}

	// MIDI: effect knobs: cutoff (CutoffEffect), flanger (FlangerEffect), resonance (LowKnob); the three-button
	// mode's secondary knobs and buttons are flanger, alt = cutoff, beta = resonance (flanger on/off reaches getSecondaryToggle)
	public final FaderControl getSecondaryFader() {
		// Across the effect-knob aliases below, only three fields are used: trimKnob for cutoff,
		// highKnob for flanger and boostKnob for resonance.
		return highKnob;
	}

	public final FaderControl getCutoffKnob() {
		return trimKnob;
	}

	public final FaderControl getEffectsCutoffFader() {
		return trimKnob;
	}

	public final FaderControl getCutoffEffect() {
		return trimKnob;
	}

	public final FaderControl getUpperKnob() {
		return trimKnob;
	}

	public final FaderControl getSlider1() {
		return trimKnob;
	}

	public final FaderControl getEncoderControl() {
		return trimKnob;
	}

	public final FaderControl getFirstEffect() {
		return trimKnob;
	}

	public final FaderControl getSecondaryBetaFader() {
		return boostKnob;
	}

	public final FaderControl getFlangerKnob() {
		return highKnob;
	}

	public final FaderControl getEffectsFlangerFader() {
		return highKnob;
	}

	public final FaderControl getLowerKnob() {
		return highKnob;
	}

	public final FaderControl getLowKnob() {
		return highKnob;
	}

	public final FaderControl getSlider2() {
		return highKnob;
	}

	public final FaderControl getEffect() {
		return highKnob;
	}

	public final FaderControl getSecondaryAltFader() {
		return trimKnob;
	}

	public final FaderControl getResonanceKnob() {
		return boostKnob;
	}

	public final FaderControl getEffectsResonanceFader() {
		return boostKnob;
	}

	public final FaderControl getMiddleKnob() {
		return boostKnob;
	}

	public final FaderControl getMidKnob() {
		return boostKnob;
	}

	public final FaderControl getSlider3() {
		return boostKnob;
	}

	public final FaderControl getSecondEffect() {
		return boostKnob;
	}

	// MIDI: effect on/off buttons: cutoff, flanger, resonance
	public final FlangerButton getSecondaryToggle() {
		// The effect buttons follow the same pairing as the knobs: filterControl is cutoff,
		// balanceControl is flanger and actionToggle is resonance. getEffectsControl relies on
		// this pairing.
		return balanceControl;
	}

	public final FilterControl getCutoffButton() {
		return filterControl;
	}

	public final FilterControl getFirstEffectToggle() {
		return filterControl;
	}

	public final FilterControl getSyncButton() {
		return filterControl;
	}

	public final ActionToggle getSecondaryBetaToggle() {
		return actionToggle;
	}

	public final FlangerButton getFlangerButton() {
		return balanceControl;
	}

	public final FlangerButton getEffectSlider() {
		return balanceControl;
	}

	public final FlangerButton getMixerModeButton() {
		return balanceControl;
	}

	public final FlangerButton getVuMeter() {
		return balanceControl;
	}

	public final FilterControl getSecondaryAltToggle() {
		return filterControl;
	}

	public final ActionToggle getResonanceButton() {
		return actionToggle;
	}

	public final ActionToggle getSecondEffectToggle() {
		return actionToggle;
	}

	public final ActionToggle getSelectButton() {
		return actionToggle;
	}

	public final ActionToggle getCheckBox() {
		return actionToggle;
	}

	public final ActionToggle getTalkoverButton() {
		return actionToggle;
	}

	public final ActionToggle getEqLights() {
		return actionToggle;
	}

	// MIDI: gain knob and channel volume fader
	public final FaderControl getGainControl() {
		// All four gain getters return gainKnob, while getChannelFader returns the GainPanel
		// channelKnob, a different control.
		return gainKnob;
	}

	public final FaderControl getGainFader() {
		return gainKnob;
	}

	public final FaderControl getRotaryControl() {
		return gainKnob;
	}

	public final FaderControl getFader() {
		return gainKnob;
	}

	public final GainPanel getChannelFader() {
		return channelKnob;
	}

	// MIDI: the channel's share of the crossfader and the pre-listen mix
	public final FaderControl getCrossfadeFader() {
		// The crossfade and pre-listen getters all return filterKnob, so the crossfader share and
		// the pre-listen mix move one and the same control.
		return filterKnob;
	}

	public final FaderControl getCrossfaderControl() {
		return filterKnob;
	}

	public final FaderControl getPflMixFader() {
		return filterKnob;
	}

	// MIDI: mute and monitor buttons
	public final MuteButton getCueButton() {
		return volumeSlider;
	}

	public final MuteButton getPflButton() {
		return volumeSlider;
	}

	public final MuteButton getDeckIndex() {
		return volumeSlider;
	}

	public final MonitorButton getCueModeButton() {
		return meter;
	}

	// MIDI: the buttons that the layers of the Hercules DJ Console Rmx and the mode LEDs of the BCD2000 reach
	public final ParameterizedControl getRepeatButton() {
		// The declared return type is ParameterizedControl, so FilterControl, ActionToggle,
		// FlangerButton, MonitorButton and MuteButton must all be assignable to it for these
		// getters to compile.
		return filterControl;
	}

	public final ActionToggle getTimeDisplay() {
		return actionToggle;
	}

	public final ParameterizedControl getKeyLockButton() {
		return actionToggle;
	}

	public final ParameterizedControl getSkipButton() {
		return balanceControl;
	}

	public final FlangerButton getModeButton() {
		return balanceControl;
	}

	public final ParameterizedControl getAutoCueButton() {
		return meter;
	}

	public final ParameterizedControl getLoopButton() {
		return volumeSlider;
	}

	/**
	 * MIDI: the knob of the effect that is on (the cutoff when none is), which the effect knob of a controller moves.
	 */
	public final FaderControl getEffectsControl() {
		// Flanger takes priority over resonance: if both balanceControl and actionToggle are
		// selected, the result is highKnob.
		if (balanceControl.isSelected()) {
			return highKnob;
		}
		// Reached only when the flanger button is off; a selected resonance button then gives
		// boostKnob.
		if (actionToggle.isSelected()) {
			return boostKnob;
		}
		// Fallback when neither button is selected. The state of filterControl is never checked,
		// so trimKnob comes back whether the cutoff button is on or off.
		return trimKnob;
	}

	public final FaderControl getPanel() {
		// Delegates each time, so the knob returned follows the state of the effect buttons at the
		// moment of the call rather than being a fixed field.
		return getEffectsControl();
	}

	/**
	 * MIDI: switches the three effects off.
	 */
	public final void resetEffects() {
		// After this, getEffectsControl falls through to trimKnob, because neither balanceControl
		// nor actionToggle is selected any longer.
		filterControl.setSelected(false);
		balanceControl.setSelected(false);
		actionToggle.setSelected(false);
	}
}
