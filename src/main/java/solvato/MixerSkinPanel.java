package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

public abstract class MixerSkinPanel extends JPanel {
	protected SystemPreferences preferences;
	protected SoundPlayer deck;
	protected ControlParent mixer;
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

	public final ChannelFader getFaderHigh() {
		return faderLow;
	}

	public final ChannelFader getFaderMid() {
		return faderHigh;
	}

	public final ChannelFader getFaderLow() {
		return faderMid;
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

	public final MuteButton getMainVolumeSlider() {
		return volumeSlider;
	}

	public final MonitorButton getMeterAlt() {
		return meter;
	}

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

	public final void updateVolumeNormalization() {
		faderLow.update();
		faderMid.update();
		faderHigh.update();
		eqLow.refresh();
		eqMid.refresh();
		eqHigh.refresh();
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
		faderLow.resetValue();
		faderMid.resetValue();
		faderHigh.resetValue();
		eqLow.reset();
		eqMid.reset();
		eqHigh.reset();
	}

	public final void refreshLabels() {
		faderLow.refresh();
		faderMid.refresh();
		faderHigh.refresh();
		levelKnob.refresh();
		boostKnob.refresh();
		trimKnob.refresh();
		highKnob.refresh();
	}
}
